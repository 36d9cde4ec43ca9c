/*
 * Opens the fragment's date picker for the ValidatedEditText given at construction whenever the
 * view it is attached to is clicked, whatever that view is.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.ValidatedEditText;

class ShowDetailsClickListener implements View.OnClickListener {
   final FormViewBuilder fragment;
   final ValidatedEditText action;

   ShowDetailsClickListener(FormViewBuilder fragment, ValidatedEditText action) {
      this.fragment = fragment;
      this.action = action;
   }

   @Override
   public void onClick(View view) {
      this.fragment.showDatePicker(this.action);
   }
}
