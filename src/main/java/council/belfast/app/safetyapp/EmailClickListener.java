/*
 * Handles a click by building an ACTION_SEND intent addressed to the email in
 * details.categoryInfo. It starts that intent through a chooser from the details activity.
 */
package council.belfast.app.safetyapp;

import android.content.Intent;
import android.view.View;

/**
 * Opens a mail app, through a chooser, with a new mail to the nearby place's email address.
 */
class EmailClickListener implements View.OnClickListener {

	/**
	 * Kept whole, so onClick reads categoryInfo at click time rather than at construction.
	 */
	final NearByCategoryDetails details;

	EmailClickListener(NearByCategoryDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The MIME type is what the system matches apps against, so it decides which apps the
		// chooser offers.
		intent.setType("vnd.android.cursor.item/email");
		// EXTRA_EMAIL expects an array; here it holds exactly one recipient.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { details.categoryInfo.getEMAIL() });
		// The subject starts empty, so the user writes it in the mail app.
		intent.putExtra(Intent.EXTRA_SUBJECT, "");
		details.startActivity(Intent.createChooser(intent, "Send mail using..."));
	}

}
