/*
 * Gson TypeToken for Report_Request_Params; SubmitReportTask passes its getType() result to
 * Gson.toJson.
 */
package council.belfast.app.fragments;

import council.belfast.app.pojos.Report_Request_Params;

class ReportRequestParamsTypeToken extends com.google.gson.reflect.TypeToken<Report_Request_Params> {

    final SubmitReportTask task;

    ReportRequestParamsTypeToken(final SubmitReportTask task) {
        this.task = task;
    }
}
