/*
 * Reacts to an icon touch from DrawableTouchListener2 by showing the item's I_HELP_TEXT in the
 * owning fragment's message dialog, then returns true to the base class.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class GuideTouchListener extends DrawableTouchListener2 {
	final FormFragment owner10;
	final ITEM item;

	GuideTouchListener(FormFragment owner, TextView targetView, ITEM item) {
		super(owner, targetView);
		this.owner10 = owner;
		this.item = item;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner10.showMessageDialog(item.getI_HELP_TEXT());
		return true;
	}
}
