/*
 * Dismisses the dialog, then immediately pops the latest entry off the host activity's support
 * fragment back stack.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class PopBackStackClickListener implements DialogInterface.OnClickListener {
	final NewsFeedFragment fragment;

	PopBackStackClickListener(final NewsFeedFragment newsfeedfragment) {
		super();
		fragment = newsfeedfragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		fragment.activity.getSupportFragmentManager().popBackStackImmediate();
	}
}
