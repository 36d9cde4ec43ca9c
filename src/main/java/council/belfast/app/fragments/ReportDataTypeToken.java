/*
 * Gson TypeToken that captures ROOT_REPORT_DATA so getType() yields that exact type; the fragment
 * reference is only stored.
 */
package council.belfast.app.fragments;

import council.belfast.app.pojos.ROOT_REPORT_DATA;

class ReportDataTypeToken extends com.google.gson.reflect.TypeToken<ROOT_REPORT_DATA> {

    final MobileWorkFragment fragment;

    ReportDataTypeToken(final MobileWorkFragment fragment) {
        this.fragment = fragment;
    }
}
