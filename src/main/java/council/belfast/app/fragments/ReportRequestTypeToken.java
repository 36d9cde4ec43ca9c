/*
 * Gson TypeToken subclass that captures Report_Request_Params for FindBinDayTask's serialization;
 * the outer field is only stored.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.Report_Request_Params;

class ReportRequestTypeToken extends TypeToken<Report_Request_Params> {
    final FindBinDayTask outer;
    ReportRequestTypeToken(FindBinDayTask o) { outer = o; }
}
