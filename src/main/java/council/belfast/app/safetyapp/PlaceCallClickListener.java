/*
 * Handles the dialog's Place a Call button by opening the dialer prefilled with the chosen number.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PlaceCallClickListener implements View.OnClickListener {

	final Dialog dialog;
	final ContactDetailsFragment frag;
	final String number;

	PlaceCallClickListener(ContactDetailsFragment frag, Dialog dialog,
			String number) {
		this.frag = frag;
		this.dialog = dialog;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// ACTION_DIAL only fills in the number; a null number makes trim throw, and the catch
		// leaves the click at closing the dialog.
		try {
			String url = "tel:" + number.trim();
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse(url));
			frag.startActivity(intent);

		} catch (Exception e) {
		}
	}
}
