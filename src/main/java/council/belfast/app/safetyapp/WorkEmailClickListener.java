/*
 * Opens an email to the contact's work email, which loadContacts stores in the website field.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class WorkEmailClickListener implements View.OnClickListener {

	final ContactDetailsFragment frag;

	WorkEmailClickListener(ContactDetailsFragment frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.sendEmail(frag.contact.getWebsite());

	}

}
