/*
 * Closes the location dialog and opens the address finder screen, prefilled with any address the
 * owning report form already holds. Saved location data is used ahead of draft data. The screen's
 * result comes back to the owner fragment under request code 100.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import council.belfast.app.gps.FindAddressActivity;

/**
 * When Find address via postcode button is clicked to find Postcode.
 */
class OpenAddressFinderListener implements View.OnClickListener {

	final ReportFormFragment owner;
	final Dialog dialog;

	OpenAddressFinderListener(ReportFormFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();

		// call find address via post code screen.
		Intent findAddressIntent = new Intent(owner.activity, FindAddressActivity.class);

		findAddressIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// All five extras are put even when a field is null. The draft branch below skips missing
		// keys instead.
		if (owner.locationData != null) {
			String address_1 = owner.locationData.getREPORT_ADDRESS1();
			String address_2 = owner.locationData.getREPORT_ADDRESS2();
			String postCode = owner.locationData.getREPORT_PINCODE();
			String city = owner.locationData.getREPORT_CITY();
			String country = owner.locationData.getREPORT_COUNTRY();

			findAddressIntent.putExtra("address_number", address_1);
			findAddressIntent.putExtra("street_name", address_2);
			findAddressIntent.putExtra("post_code", postCode);
			findAddressIntent.putExtra("city", city);
			findAddressIntent.putExtra("country", country);
		} else if (owner.draftData != null) {
			if (owner.draftData.get("draft_report_address1") != null) {
				findAddressIntent.putExtra("address_number",
						(String) owner.draftData.get("draft_report_address1"));
			}
			if (owner.draftData.get("draft_report_address2") != null) {
				findAddressIntent.putExtra("street_name",
						(String) owner.draftData.get("draft_report_address2"));
			}
			if (owner.draftData.get("draft_report_city") != null) {
				findAddressIntent.putExtra("city",
						(String) owner.draftData.get("draft_report_city"));
			}
			if (owner.draftData.get("draft_report_pincode") != null) {
				findAddressIntent.putExtra("post_code",
						(String) owner.draftData.get("draft_report_pincode"));
			}
			if (owner.draftData.get("draft_report_country") != null) {
				findAddressIntent.putExtra("country",
						(String) owner.draftData.get("draft_report_country"));
			}
		}
		// The activity is started from the fragment, so its result is delivered to the owner's
		// onActivityResult with request code 100.
		owner.startActivityForResult(findAddressIntent, 100);

	}
}
