/*
 * Handles the dialog's Send SMS button by opening a messaging app addressed to the chosen number
 * with a location message prefilled.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SendSmsClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ContactDetailsFragment frag;
	final String number;

	SendSmsClickListener(ContactDetailsFragment frag, Dialog dialog,
			String number) {
		this.frag = frag;
		this.dialog = dialog;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.setData(Uri.parse("sms:" + number));
		// frag.address is read at click time, so the body holds whatever ReverseGeocodeTask stored
		// by then.
		sendIntent.putExtra("sms_body", "Hi " + frag.contact.getTitle()
				+ ", My current location is " + frag.address);
		frag.startActivity(sendIntent);
	}

}
