/*
 * Closes the dialog, starts MainActivity from the fragment's activity and then finishes that
 * activity, so a new MainActivity replaces the current screen. It needs fragment.activity, which
 * onAttach sets. TabContentFragment keeps one as loginListener.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.MainActivity;

class LoginRedirectClickListener2 implements DialogInterface.OnClickListener {
	final TabContentFragment fragment;

	LoginRedirectClickListener2(TabContentFragment obj) {
		this.fragment=obj;
	}

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		dialog.dismiss();
		final Intent intent = new Intent(fragment.activity,
				MainActivity.class);
		fragment.startActivity(intent);
		fragment.activity.finish();
	}
}
