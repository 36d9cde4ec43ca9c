/*
 * Passes every click on its view on to the FormViewBuilder's clickListener.onViewClick, with the
 * clicked view as the argument.
 */
package council.belfast.app.fragments;

import android.view.View;

class ActionClickListenerB implements View.OnClickListener {
   final FormViewBuilder fragment;

   ActionClickListenerB(FormViewBuilder fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.clickListener.onViewClick(view);
   }
}
