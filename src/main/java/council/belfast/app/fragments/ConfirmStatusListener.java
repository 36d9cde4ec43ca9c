/*
 * Dialog button handler that always dismisses its dialog and, only when the message given at
 * construction equals "1" ignoring case, also pops the top entry of the activity's fragment back
 * stack.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class ConfirmStatusListener implements DialogInterface.OnClickListener {
	final ReportDetailsFragment reportDetails;
	final String message;

	ConfirmStatusListener(ReportDetailsFragment reportdetailsfragment,
			String s) {
		super();
		reportDetails = reportdetailsfragment;
		message = s;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		if (!message.isEmpty()
				&& message.equalsIgnoreCase("1")) {
			dialoginterface.dismiss();
			reportDetails.activity.getSupportFragmentManager().popBackStack();
		} else {
			dialoginterface.dismiss();
		}
	}
}
