/*
 * Click handler that opens the tapped image full size, replacing the content frame with an
 * ImageFullSizeFragment built from the view's tag text.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.utils.AppLog;
import council.plymouth.mobile.android.app.R;

class OpenImageFragmentListener implements android.view.View.OnClickListener {
	final ReportDetailsFragment reportDetails;
	OpenImageFragmentListener(ReportDetailsFragment reportideatailsfragment)
	{
		super();
		reportDetails = reportideatailsfragment;
	}

	@Override
	public void onClick(View view) {
		AppLog.error(getClass(), "Image clicked ");
		ImageFullSizeFragment fragment = new ImageFullSizeFragment(view.getTag().toString());
		android.support.v4.app.FragmentTransaction transaction = reportDetails.activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, fragment);
		// Because the transaction is on the back stack, Back undoes it and shows the report
		// details again.
		transaction.addToBackStack((String) null);
		transaction.commit();

	}
}
