/*
 * Opens the SMS and call options dialog for the contact's mobile number, stored in the address
 * field.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class MobileNumberClickListener implements View.OnClickListener {

	final ContactDetailsFragment frag;

	MobileNumberClickListener(ContactDetailsFragment frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.showOptionsDialog(frag.contact.getAddress());
	}

}
