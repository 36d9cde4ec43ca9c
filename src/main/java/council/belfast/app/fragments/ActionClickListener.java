/*
 * Forwards each click on the view it is attached to straight to the owning FormViewBuilder's
 * clickListener.onViewClick.
 */
package council.belfast.app.fragments;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
   final FormViewBuilder fragment;

   ActionClickListener(FormViewBuilder fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.clickListener.onViewClick(view);
   }
}
