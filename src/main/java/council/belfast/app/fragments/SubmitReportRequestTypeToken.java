/*
 * Gson TypeToken subclass that captures Report_Request_Params for SubmitReportTask2's
 * serialization; the outer field is only stored.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.Report_Request_Params;

class SubmitReportRequestTypeToken extends TypeToken<Report_Request_Params> {
    final SubmitReportTask2 outer;
    SubmitReportRequestTypeToken(SubmitReportTask2 o) { outer = o; }
}
