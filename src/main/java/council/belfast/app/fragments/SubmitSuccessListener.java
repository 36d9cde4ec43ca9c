/*
 * Handles the button click on a report-submission dialog. It keeps the message it was built with,
 * so the click can test whether that message was the success text.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Dialog button listener for the report submission message.
 */
class SubmitSuccessListener implements android.content.DialogInterface.OnClickListener {

	final ReportFormFragment owner;
	final String message;

	SubmitSuccessListener(ReportFormFragment owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		if (message.equals("Details Submitted successfully.")) {

		}

	}

}
