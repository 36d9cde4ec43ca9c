/*
 * Gson TypeToken subclass whose getType() gives WS_PARAMS; UsageStatsSyncTask passes that type to
 * Gson.toJson when it serialises its request.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.WS_PARAMS;

class WsParamsTypeToken extends TypeToken<WS_PARAMS> {
    WsParamsTypeToken(UsageStatsSyncTask usageStatsSyncTask) {
        super();
        this.task = usageStatsSyncTask;
    }

    final UsageStatsSyncTask task;
}
