/*
 * Forwards clicks on its view directly to the owning FormFragment's buttonListener, passing the
 * clicked view.
 */
package council.belfast.app.fragments;

import android.view.View;

class PrimaryButtonClickListener implements View.OnClickListener {
	final FormFragment owner;

	PrimaryButtonClickListener(FormFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.buttonListener.onButtonClicked(view);
	}
}
