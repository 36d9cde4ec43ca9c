/*
 * Dialog button handler that opens the system wireless settings screen from the report details
 * activity; it does not dismiss the dialog itself.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWirelessSettingsListener3 implements DialogInterface.OnClickListener {

	final ReportDetailsFragment reportDetails;
	OpenWirelessSettingsListener3(ReportDetailsFragment reportdetailsfragment) {
		super();
		reportDetails = reportdetailsfragment;

	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		reportDetails.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
	}
}
