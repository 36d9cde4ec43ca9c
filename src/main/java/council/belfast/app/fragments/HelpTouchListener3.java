/*
 * Touch handler for the drawable inside a form text field: touching it shows the item's help text
 * in an OK dialog from the owning FormViewBuilder, passing the edit text along, and returns true
 * to mark the touch handled.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.ITEM;

class HelpTouchListener3 extends DrawableTouchListener {

	final FormViewBuilder owner;
	final ITEM item;
	final CustomEditText editText;

	HelpTouchListener3(FormViewBuilder formViewBuilder,
			TextView textField, ITEM item, CustomEditText editText) {
		super(formViewBuilder, textField);
		owner=formViewBuilder;
		this.item = item;
		this.editText = editText;
	}

	@Override
	public boolean onDrawableTouched(MotionEvent event) {
		owner.showMessageWithOk(item.getI_HELP_TEXT(),editText);
		return true;
	}

}
