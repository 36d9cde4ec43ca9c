/*
 * Copies the tapped row's label into the target text field and closes the selection dialog. Each
 * row must be a LinearLayout whose first child is a TextView.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class TextSelectDismissListener implements AdapterView.OnItemClickListener {
   final FormViewBuilder fragment;
   final CustomEditText text;
   final Dialog dialog;

   TextSelectDismissListener(FormViewBuilder fragment, CustomEditText text,final Dialog dialog) {
      this.fragment = fragment;
      this.text = text;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      LinearLayout layout = (LinearLayout)view;
      TextView label = (TextView)layout.getChildAt(0);
      // Nothing that depends on this field is cleared or repopulated here, unlike
      // SelectionItemListener.
      this.text.setText(label.getText().toString());
      this.dialog.dismiss();
   }
}
