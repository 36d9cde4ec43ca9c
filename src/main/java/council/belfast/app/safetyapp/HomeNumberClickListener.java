/*
 * Opens the SMS and call options dialog for the contact's home number, stored in the description
 * field.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class HomeNumberClickListener implements View.OnClickListener {

	final ContactDetailsFragment frag;

	HomeNumberClickListener(ContactDetailsFragment frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.showOptionsDialog(frag.contact.getDescription());

	}

}
