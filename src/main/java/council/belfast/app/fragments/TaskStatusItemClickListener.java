/*
 * Handles a pick in the task status popup. The row's first TextView text is copied into the status
 * field, the field's text colour is taken from the matching TASK_STATUS lookup entry, and then the
 * popup is dismissed.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.TASK_STATU;

/**
 * Applies the task status picked in the popup to the TaskStatus EditText
 */
class TaskStatusItemClickListener implements AdapterView.OnItemClickListener {
    final TaskDetailsFragment owner;
    final CustomEditText editText;
    final Dialog dialog;
    TaskStatusItemClickListener(TaskDetailsFragment owner, CustomEditText editText, Dialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }
    @Override
    public void onItemClick(AdapterView<?> p, View v, int position, long id) {
        LinearLayout mainlayout = (LinearLayout) v;
        TextView textview = (TextView) mainlayout.getChildAt(0);
//              save value in new control
        editText.setText(textview.getText().toString());
//                change text color if condition met
        for (int j = 0; j < owner.lovValues.getLOV_VALUES().getTASK_STATUS().size(); j++) {
            if (owner.lovValues.getLOV_VALUES().getTASK_STATUS().get(j).getVALUE()
                    .equalsIgnoreCase(textview.getText().toString())) {
                // COLOR_CODE goes through Color.parseColor, so it takes forms such as "#FF0000".
                editText.setTextColor(Color.parseColor(owner.lovValues.getLOV_VALUES()
                        .getTASK_STATUS().get(j).getCOLOR_CODE()));
            }
        }
        dialog.dismiss();
    }
}
