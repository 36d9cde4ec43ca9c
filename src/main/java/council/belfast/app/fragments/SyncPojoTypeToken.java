/*
 * Gson TypeToken subclass that captures SYNC_POJO as the type used to serialise the auto-route
 * sync request.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken extends TypeToken<SYNC_POJO> {

    final AutoRouteSyncTask task;

    SyncPojoTypeToken(AutoRouteSyncTask paramAutoRouteSyncTask) {
        task = paramAutoRouteSyncTask;
    }
}
