/*
 * Passes each click on its view directly to the owning FormFragment's buttonListener, along with
 * that view.
 */
package council.belfast.app.fragments;

import android.view.View;

class SecondaryButtonClickListener implements View.OnClickListener {
	final FormFragment owner;

	SecondaryButtonClickListener(FormFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.buttonListener.onButtonClicked(view);
	}
}
