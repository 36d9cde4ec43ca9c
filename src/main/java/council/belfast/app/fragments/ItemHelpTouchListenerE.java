/*
 * Touch handler for a label's drawable that shows the item's I_HELP_TEXT in an alert from the
 * owning FormViewBuilder and returns true for every touch it receives.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class ItemHelpTouchListenerE extends DrawableTouchListener {
   final FormViewBuilder fragment6;
   final ITEM item;

   ItemHelpTouchListenerE(FormViewBuilder fragment, TextView view, ITEM item) {
      super(fragment, view);
      this.fragment6 = fragment;
      this.item = item;
   }

   @Override
   public boolean onDrawableTouched(MotionEvent event) {
      this.fragment6.showAlert(this.item.getI_HELP_TEXT());
      return true;
   }
}
