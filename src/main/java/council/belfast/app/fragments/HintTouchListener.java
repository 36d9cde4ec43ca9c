/*
 * Displays the item's help text in the fragment's message dialog once DrawableTouchListener2
 * reports that its icon was touched, returning true to the base class.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HintTouchListener extends DrawableTouchListener2 {
	final FormFragment owner8;
	final ITEM item;

	HintTouchListener(FormFragment owner, TextView targetView, ITEM item) {
		super(owner, targetView);
		this.owner8 = owner;
		this.item = item;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner8.showMessageDialog(item.getI_HELP_TEXT());
		return true;
	}
}
