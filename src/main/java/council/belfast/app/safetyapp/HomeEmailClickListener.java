/*
 * Opens an email to the contact's home or mobile email, which loadContacts stores in the phone
 * field.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class HomeEmailClickListener implements View.OnClickListener {

	final ContactDetailsFragment frag;

	HomeEmailClickListener(ContactDetailsFragment frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.sendEmail(frag.contact.getPhone());

	}

}
