/*
 * When DrawableTouchListener2 detects a touch on the icon, shows the item's help text in the
 * owning FormFragment's message dialog and returns true.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpIconTouchListener extends DrawableTouchListener2 {
	final FormFragment owner5;
	final ITEM item;

	HelpIconTouchListener(FormFragment owner, TextView targetView, ITEM item) {
		super(owner, targetView);
		this.owner5 = owner;
		this.item = item;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner5.showMessageDialog(item.getI_HELP_TEXT());
		return true;
	}
}
