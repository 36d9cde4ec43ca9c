/*
 * Does nothing when a dialog button is clicked. It serves where a button needs a listener but no
 * action of its own.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class NoOpClickListener4 implements DialogInterface.OnClickListener {

	final MoreFragment fragment;

	NoOpClickListener4(MoreFragment moreFragmentNew) {
		super();
		fragment = moreFragmentNew;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
