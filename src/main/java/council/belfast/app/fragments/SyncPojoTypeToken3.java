/*
 * Gson TypeToken subclass that captures SYNC_POJO as a runtime Type, which MobileWorkerSyncTask
 * passes to toJson.
 */
package council.belfast.app.fragments;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken3 extends
        com.google.gson.reflect.TypeToken<SYNC_POJO> {
    final MobileWorkerSyncTask mobileWorkerSyncTask;

    SyncPojoTypeToken3(
            final MobileWorkerSyncTask mobileWorkerSyncTask) {
        this.mobileWorkerSyncTask = mobileWorkerSyncTask;
    }
}
