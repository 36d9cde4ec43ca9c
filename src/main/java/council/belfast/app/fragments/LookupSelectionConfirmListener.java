/*
 * Confirm handler for a multi-select lookup dialog. It gathers the checked rows and builds a
 * comma-joined answer text and a colon-joined code list on the fragment. It records the checked
 * positions, shows the text in the fragment's checkbox field and closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.I_LOOKUP;

class LookupSelectionConfirmListener implements View.OnClickListener {
     final ReportFormFragment fragment;
    final ListView listView;
    final CustomEditText editText;
    final Dialog dialog;
    LookupSelectionConfirmListener(ReportFormFragment f, ListView listView, CustomEditText editText, Dialog dialog) { fragment = f; this.listView = listView; this.editText = editText; this.dialog = dialog; }
    @Override
    public void onClick(View view) {
        SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
        // Only the answer text is reset here. textAccumulatorB keeps whatever it already held, and
        // new codes are appended to it.
        fragment.textAccumulatorA = "";
        for (int x = 0; x < ReportFormFragment.checkedLabels.size(); x++) {
            // Position x indexes both the checked state and the lookup list, so the two must share
            // order. Example: with rows 0 and 2 checked, codes 5 and 7, answers Red and Blue, and
            // empty accumulators, the result after trimming is codes 5:7 and text Red,Blue.
            if (checkedArray.get(x)) {
                fragment.textAccumulatorB += ((I_LOOKUP) editText.getI_LOOKUPS_LIST().get(x)).getI_LU_ANSWER_LOOKUP_CODE_ID() + ":";
                fragment.textAccumulatorA += ((I_LOOKUP) editText.getI_LOOKUPS_LIST().get(x)).getI_LU_ANSWER() + ",";
                fragment.tempValues.add(x+"");
            }
        }
        // remove the trailing separators if there is text

        if (fragment.textAccumulatorB.length() > 0&&fragment.textAccumulatorA.length() > 0) {
            fragment.textAccumulatorB = fragment.textAccumulatorB.substring(0, fragment.textAccumulatorB.length() - 1);
            fragment.textAccumulatorA = fragment.textAccumulatorA.substring(0, fragment.textAccumulatorA.length() - 1);
        }
        fragment.checkBoxField.setText("");
        fragment.checkBoxField.setText(fragment.textAccumulatorA);
        dialog.dismiss();
    }
}
