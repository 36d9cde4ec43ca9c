/*
 * Shows the item's I_HELP_TEXT through the owning FormFragment's showMessageDialog when the base
 * DrawableTouchListener2 reports an icon touch, and returns true.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTouchListener2 extends DrawableTouchListener2 {
	final FormFragment owner3;
	final ITEM item;

	HelpTouchListener2(FormFragment owner, TextView targetView, ITEM item) {
		super(owner, targetView);
		this.owner3 = owner;
		this.item = item;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner3.showMessageDialog(item.getI_HELP_TEXT());
		return true;
	}
}
