/*
 * Touch handler for a field's drawable. When DrawableTouchListener reports a touch on the
 * drawable, it shows the item's help text through formViewBuilder.showAlert and returns true.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTouchListener4 extends DrawableTouchListener {
	final FormViewBuilder formViewBuilder;
	final ITEM item;

	HelpTouchListener4(FormViewBuilder formViewBuilder, TextView view,
					   ITEM item) {
		super(formViewBuilder, view);
		this.formViewBuilder = formViewBuilder;
		this.item=item;
	}

	@Override
	public boolean onDrawableTouched(MotionEvent event) {
		formViewBuilder.showAlert(item.getI_HELP_TEXT());
		return true;
	}
}
