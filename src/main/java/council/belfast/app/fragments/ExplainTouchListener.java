/*
 * Shows the item's help text in the owning FormFragment's message dialog when
 * DrawableTouchListener2 reports an icon touch, returning true to the base class.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class ExplainTouchListener extends DrawableTouchListener2 {
	final FormFragment owner9;
	final ITEM item;

	ExplainTouchListener(FormFragment owner, TextView targetView, ITEM item) {
		super(owner, targetView);
		this.owner9 = owner;
		this.item = item;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner9.showMessageDialog(item.getI_HELP_TEXT());
		return true;
	}
}
