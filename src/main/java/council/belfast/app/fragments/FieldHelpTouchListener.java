/*
 * On an icon touch reported by DrawableTouchListener2, shows the item's help text through the
 * two-argument showMessageDialog, which also receives textField, and returns true to the base
 * class.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.ITEM;

class FieldHelpTouchListener extends DrawableTouchListener2 {
	final FormFragment owner4;
	final ITEM item;
	final CustomEditText textField;

	FieldHelpTouchListener(FormFragment owner, TextView targetView, ITEM item, CustomEditText textField) {
		super(owner, targetView);
		this.owner4 = owner;
		this.item = item;
		this.textField = textField;
	}

	@Override
	public boolean onIconTouched(MotionEvent event) {
		owner4.showMessageDialog(item.getI_HELP_TEXT(), textField);
		return true;
	}
}
