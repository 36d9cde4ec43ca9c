/*
 * Click handler that turns the clicked view's tag text into an ImageFullSizeFragment and shows it
 * in the content frame, undoable with Back.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.plymouth.mobile.android.app.R;

class OpenTaggedContentListener implements android.view.View.OnClickListener {
	final ReportDetailsFragment reportDetails;
	OpenTaggedContentListener(ReportDetailsFragment reportideatailsfragment)
	{
		super();
		reportDetails = reportideatailsfragment;
	}

	@Override
	public void onClick(View view) {
		// A view without a tag makes toString throw here, so every view this handler is set on
		// needs one.
		ImageFullSizeFragment fragment = new ImageFullSizeFragment(view.getTag().toString());
		android.support.v4.app.FragmentTransaction transaction = reportDetails.activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, fragment);
		transaction.addToBackStack((String) null);
		transaction.commit();

	}
}
