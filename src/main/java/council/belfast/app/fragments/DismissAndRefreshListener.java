package council.belfast.app.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog first, then calls getSupportFragmentManager().popBackStackImmediate() on the note fragment's activity.
 */
class DismissAndRefreshListener implements DialogInterface.OnClickListener {
	final NoteFragment owner;
	DismissAndRefreshListener(NoteFragment owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		owner.activity.getSupportFragmentManager().popBackStackImmediate();
	}
}
