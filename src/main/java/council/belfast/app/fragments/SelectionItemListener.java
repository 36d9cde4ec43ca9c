/*
 * Handles a pick in a selection dialog. If the field already held a different value, ignoring
 * case, its child fields are cleared through clearChildrenByParent before the new label is shown
 * and the dialog closed. Outside report mode the sub-items for the new value are then populated,
 * and the keyboard is hidden last.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppUtils;

class SelectionItemListener implements AdapterView.OnItemClickListener {
   final FormViewBuilder fragment;
   final CustomEditText text;
   final Dialog dialog;

   SelectionItemListener(FormViewBuilder fragment, CustomEditText text,final Dialog dialog) {
      this.fragment = fragment;
      this.text = text;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      LinearLayout layout = (LinearLayout)view;
      TextView label = (TextView)layout.getChildAt(0);
      // An empty field, or picking the value it already shows, keeps the existing child fields.
      if(this.text.getText() != null && !this.text.getText().toString().isEmpty()) {
         if(!label.getText().toString().equalsIgnoreCase(this.text.getText().toString())) {
            this.fragment.clearChildrenByParent(this.text, this.text.getI_ID());
         }
      }

      this.text.setText(label.getText().toString());
      this.dialog.dismiss();
      if(!this.fragment.reportMode) {
         this.fragment.populateSubItems(layout, this.text, label.getText().toString());
      }

      AppUtils.hideKeyboard(this.fragment.context, view);
   }
}
