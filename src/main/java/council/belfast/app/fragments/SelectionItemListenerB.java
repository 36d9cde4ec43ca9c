/*
 * Handles a pick in a selection dialog. If the field already held a different value, ignoring
 * case, its children are cleared through clearChildrenByParent, then the label is shown and the
 * dialog closed. The keyboard is hidden before populating sub-items, which happens only outside
 * report mode.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppUtils;

class SelectionItemListenerB implements AdapterView.OnItemClickListener {
   final FormViewBuilder fragment;
   final CustomEditText text;
   final Dialog dialog;

   SelectionItemListenerB(FormViewBuilder fragment, CustomEditText text,final Dialog dialog) {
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
      AppUtils.hideKeyboard(this.fragment.context, view);
      if(!this.fragment.reportMode) {
         this.fragment.populateSubItems(layout, this.text, label.getText().toString());
      }

   }
}
