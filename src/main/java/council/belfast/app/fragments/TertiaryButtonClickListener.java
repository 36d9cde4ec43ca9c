/*
 * Forwards a click on its view unchanged to the owning FormFragment's buttonListener, with the
 * clicked view.
 */
package council.belfast.app.fragments;

import android.view.View;

class TertiaryButtonClickListener implements View.OnClickListener {
	final FormFragment owner;

	TertiaryButtonClickListener(FormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.buttonListener.onButtonClicked(view);
	}
}
