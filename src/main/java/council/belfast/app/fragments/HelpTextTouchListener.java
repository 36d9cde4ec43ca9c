/*
 * When onDrawableTouched is called for the text view, it shows the item's help text in the form
 * builder's alert and returns true to mark the touch as handled.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTextTouchListener extends DrawableTouchListener {
    final FormViewBuilder outer;

    final ITEM item;

	HelpTextTouchListener(FormViewBuilder builder, TextView textview,
			ITEM item) {
		super(builder, textview);
		outer = builder;
		this.item = item;
	}

	@Override
	public boolean onDrawableTouched(MotionEvent motionevent) {
        outer.showAlert(item
                .getI_HELP_TEXT());
		return true;
	}
}
