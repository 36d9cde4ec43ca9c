/*
 * Gson type token for WS_PARAMS, used by UsageStatsTask to serialise the usage request. The held
 * task is not read.
 */
package council.belfast.app;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.WS_PARAMS;

class WsParamsTypeToken extends TypeToken<WS_PARAMS> {
    final UsageStatsTask task;

    WsParamsTypeToken(UsageStatsTask usageStatsTask) {
        this.task = usageStatsTask;
    }
}
