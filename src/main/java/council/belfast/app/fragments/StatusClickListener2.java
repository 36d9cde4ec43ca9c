/*
 * Forwards every click, unchanged and with no field checks, to the owning FormViewBuilder's click
 * listener.
 */
package council.belfast.app.fragments;

import android.view.View;

class StatusClickListener2 implements View.OnClickListener{

	final FormViewBuilder owner;
	
	StatusClickListener2(FormViewBuilder formViewBuilder) {
		owner = formViewBuilder;
	}

	public void onClick(View v) {
		owner.clickListener.onViewClick(v);
	}

}
