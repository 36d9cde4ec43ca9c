package council.belfast.app.fragments;

import android.view.View;

class RefreshClickForwarder implements android.view.View.OnClickListener {

	final ReportFormFragment owner;

	RefreshClickForwarder(ReportFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The tapped view is passed on to the owner's onButtonClicked.
		owner.onButtonClicked(view);
	}
}
