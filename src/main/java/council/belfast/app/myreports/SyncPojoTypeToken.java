/*
 * Captures the SYNC_POJO type for Gson in SyncIncidentsTask; owner only records which task created
 * it.
 */
package council.belfast.app.myreports;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.mobileWorker.pojos.SYNC_POJO;

class SyncPojoTypeToken extends TypeToken<SYNC_POJO> {
    final SyncIncidentsTask owner;


    SyncPojoTypeToken(SyncIncidentsTask syncIncidentsTask) {
        owner = syncIncidentsTask;
    }
}
