/*
 * Touch handler for a field's drawable that shows the item's I_HELP_TEXT through
 * showMessageWithOk, passing the associated CustomEditText along, and returns true for every touch
 * it receives.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.ITEM;

class HelpTextWithEditTouchListener extends DrawableTouchListener {
   final FormViewBuilder fragment9;
   final ITEM item;
   final CustomEditText text;

   HelpTextWithEditTouchListener(FormViewBuilder fragment, TextView view, ITEM item, CustomEditText text) {
      super(fragment, view);
      this.fragment9 = fragment;
      this.item = item;
      this.text = text;
   }

   @Override
   public boolean onDrawableTouched(MotionEvent event) {
      this.fragment9.showMessageWithOk(this.item.getI_HELP_TEXT(), this.text);
      return true;
   }
}
