/*
 * Touch handler for a label's drawable that shows the given item's I_HELP_TEXT through the
 * FormViewBuilder's showAlert and returns true for each touch it is given.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class ItemHelpTouchListenerF extends DrawableTouchListener {
   final FormViewBuilder fragment7;
   final ITEM item;

   ItemHelpTouchListenerF(FormViewBuilder fragment, TextView view, ITEM item) {
      super(fragment, view);
      this.fragment7 = fragment;
      this.item = item;
   }

   @Override
   public boolean onDrawableTouched(MotionEvent event) {
      this.fragment7.showAlert(this.item.getI_HELP_TEXT());
      return true;
   }
}
