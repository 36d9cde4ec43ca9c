/*
 * Captures SYNC_POJO as a Type for Gson serialisation in SyncDataTask; the stored task reference
 * is not read.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken2 extends TypeToken<SYNC_POJO> {
    final SyncDataTask task;

    SyncPojoTypeToken2(SyncDataTask syncdatatask) {
        super();
        task = syncdatatask;
    }
}
