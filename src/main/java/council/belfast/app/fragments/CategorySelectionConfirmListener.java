/*
 * On confirm, collects the checked categories of the fragment's selected form into a colon-joined
 * ID string and a comma-joined name string. It then shows the names in the text field and closes
 * the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.CATEGORY;

class CategorySelectionConfirmListener implements View.OnClickListener {


    final MobileWorkFragment fragment;
    final ListView list;
    final CustomEditText textField;
    final Dialog dialog;

    CategorySelectionConfirmListener(final MobileWorkFragment fragment, final ListView list,
            final CustomEditText textField, final Dialog categoryDialog) {
        this.fragment = fragment;
        this.list = list;
        this.textField = textField;
        this.dialog = categoryDialog;
    }

    @Override
    public void onClick(View v) {
        // Positions missing from the SparseBooleanArray read as false, so unchecked rows are
        // skipped.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        fragment.pendingText = "";
        // The bound comes from categoryNames while items come from selectedForm's categories at
        // the same index, so both lists must line up.
        for(int i = 0; i < MobileWorkFragment.categoryNames.size(); i++){
            if(checked.get(i)){
                // IDs are appended to whatever valueCodes already holds; only pendingText is reset
                // above.
                fragment.valueCodes += ((CATEGORY) fragment.selectedForm.getCATEGORIES().get(i)).getC_ID() + ":";
                fragment.pendingText += ((CATEGORY) fragment.selectedForm.getCATEGORIES().get(i)).getC_NAME() + ",";
                fragment.errors.add(i+"");
            }
        }
        // Drops each trailing separator, e.g. IDs 11 and 13 named Litter and Graffiti give "11:13"
        // and "Litter,Graffiti".
        if(fragment.valueCodes.length() > 0 && fragment.pendingText.length() > 0){
            fragment.valueCodes = fragment.valueCodes.substring(0, (fragment.valueCodes.length() - 1));
            fragment.pendingText = fragment.pendingText.substring(0, (fragment.pendingText.length() - 1));
        }
        textField.setText("");
        textField.setText(fragment.pendingText);
        dialog.dismiss();
    }
}
