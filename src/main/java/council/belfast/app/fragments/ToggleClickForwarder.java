package council.belfast.app.fragments;

import android.view.View;

class ToggleClickForwarder implements android.view.View.OnClickListener {

	final ReportFormFragment owner;

	ToggleClickForwarder(ReportFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The clicked view itself is passed to the owner's onButtonClicked.
		owner.onButtonClicked(view);
	}
}
