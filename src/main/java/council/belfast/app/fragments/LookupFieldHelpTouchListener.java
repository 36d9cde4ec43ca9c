/*
 * Shows the item's help text when the icon detected by DrawableTouchListener2 is touched, using
 * the two-argument showMessageDialog so that textField is passed along, and returns true to the
 * base class.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.ITEM;

class LookupFieldHelpTouchListener extends DrawableTouchListener2 {
	final FormFragment owner12;
	final ITEM item;
	final CustomEditText textField;

	LookupFieldHelpTouchListener(FormFragment owner, TextView targetView, ITEM item, CustomEditText textField) {
		super(owner, targetView);
		this.owner12 = owner;
		this.item = item;
		this.textField = textField;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner12.showMessageDialog(item.getI_HELP_TEXT(), textField);
		return true;
	}
}
