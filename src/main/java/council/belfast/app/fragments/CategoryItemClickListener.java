/*
 * Handles a pick in the category list dialog. It copies the chosen text into the category field,
 * clears the sub-category, product and unit-price fields that FormViewBuilder finds relative to
 * that field, and then closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.TextItemView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final FormViewBuilder owner;
    final CustomEditText editText;
    final Dialog dialog;

    CategoryItemClickListener(FormViewBuilder owner, CustomEditText editText, Dialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout mainlayout = (LinearLayout) view;
        // Each row is a LinearLayout whose first child is the TextView that holds the category
        // text.
        TextView textview = (TextView) mainlayout.getChildAt(0);
        editText.setText(textview.getText().toString());
        // reset depending controls
        // prod sub category
        CustomEditText dependingEditText = (CustomEditText) owner.findEditTextByCode(editText,
                "PROD_SUB_CATEGORY");
        dependingEditText.setText("");
        // prod product
        dependingEditText = (CustomEditText) owner.findEditTextByCode(editText, "PROD_PRODUCT");
        dependingEditText.setText("");
        // unit price
        TextItemView textView = (TextItemView) owner.findEditTextByCode(editText,
                "PROD_PRICE_UNIT");
        textView.setText("");
        // dismiss dialog
        dialog.dismiss();
    }
}
