/*
 * On an icon touch reported by DrawableTouchListener2, passes the item's help text to the owning
 * fragment's showMessageDialog and returns true.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class InfoTouchListener extends DrawableTouchListener2 {
	final FormFragment owner7;
	final ITEM item;

	InfoTouchListener(FormFragment owner, TextView targetView, ITEM item) {
		super(owner, targetView);
		this.owner7 = owner;
		this.item = item;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner7.showMessageDialog(item.getI_HELP_TEXT());
		return true;
	}
}
