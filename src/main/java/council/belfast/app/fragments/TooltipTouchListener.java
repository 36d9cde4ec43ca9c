/*
 * When DrawableTouchListener2 reports a touch on the icon, shows the item's help text in the
 * owning FormFragment's message dialog and returns true to the base class.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class TooltipTouchListener extends DrawableTouchListener2 {
	final FormFragment owner6;
	final ITEM item;

	TooltipTouchListener(FormFragment owner, TextView targetView, ITEM item) {
		super(owner, targetView);
		this.owner6 = owner;
		this.item = item;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner6.showMessageDialog(item.getI_HELP_TEXT());
		return true;
	}
}
