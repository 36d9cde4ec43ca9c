/*
 * Touch handler for a label's drawable that shows the given item's I_HELP_TEXT through the
 * FormViewBuilder's showAlert and returns true for each touch it is given.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class ItemHelpTouchListenerD extends DrawableTouchListener {
   final FormViewBuilder fragment5;
   final ITEM item;

   ItemHelpTouchListenerD(FormViewBuilder fragment, TextView view, ITEM item) {
      super(fragment, view);
      this.fragment5 = fragment;
      this.item = item;
   }

   @Override
   public boolean onDrawableTouched(MotionEvent event) {
      this.fragment5.showAlert(this.item.getI_HELP_TEXT());
      return true;
   }
}
