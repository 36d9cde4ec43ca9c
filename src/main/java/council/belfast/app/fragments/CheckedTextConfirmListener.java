/*
 * Joins the labels whose flags are set in the checked array into a comma-separated string, writes
 * it into the text field and dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppLog;

class CheckedTextConfirmListener implements DialogInterface.OnClickListener {

    final MobileWorkFragment fragment;
    final boolean[] checked;
    final String[] labels;
    final CustomEditText textField;

    CheckedTextConfirmListener(final MobileWorkFragment fragment, final boolean[] checked,
            final String[] labels, final CustomEditText textField) {
        this.fragment = fragment;
        this.checked = checked;
        this.labels = labels;
        this.textField = textField;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selectedList = "";
        // checked and labels are parallel, so each set index needs a label, e.g. {true,false,true}
        // with A,B,C gives "A,C".
        for(int i = 0; i < checked.length; i++){
            if(checked[i]){
                AppLog.error(getClass(), "checked items:"+ i);
                selectedList += labels[i] + ",";
            }
        }
        // Removes the trailing comma; with nothing checked the field is set to an empty string.
        if(selectedList.length() > 0){
            selectedList = selectedList.substring(0, (selectedList.length() - 1));
        }
        textField.setText("");
        textField.setText(selectedList);
        dialog.dismiss();
    }
}
