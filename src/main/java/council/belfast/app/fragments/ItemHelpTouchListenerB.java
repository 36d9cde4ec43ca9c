/*
 * Touch handler for a label's drawable that shows the given item's I_HELP_TEXT through the
 * FormViewBuilder's showAlert and returns true for each touch it is given.
 */
package council.belfast.app.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import council.belfast.app.pojos.ITEM;

class ItemHelpTouchListenerB extends DrawableTouchListener {
   final FormViewBuilder fragment3;
   final ITEM item;

   ItemHelpTouchListenerB(FormViewBuilder fragment, TextView view, ITEM item) {
      super(fragment, view);
      this.fragment3 = fragment;
      this.item = item;
   }

   @Override
   public boolean onDrawableTouched(MotionEvent event) {
      this.fragment3.showAlert(this.item.getI_HELP_TEXT());
      return true;
   }
}
