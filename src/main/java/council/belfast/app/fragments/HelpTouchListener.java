/*
 * Shows an item's help text in the owning fragment's message dialog when onIconTouched is called
 * for the icon on its text view.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class HelpTouchListener extends DrawableTouchListener2
{

	final FormFragment owner;
	final ITEM item;

	@Override
	public boolean onIconTouched(MotionEvent paramMotionEvent)
	{
		// item is fixed at construction, so each listener shows the help text of the single ITEM
		// it was built with.
		owner.showMessageDialog(item.getI_HELP_TEXT());
		return true;
	}

	HelpTouchListener(FormFragment paramFormFragment, TextView paramTextView, ITEM paramITEM)
	{
		super(paramFormFragment, paramTextView);
		owner = paramFormFragment;
		item = paramITEM;
	}
}
