/*
 * Copies the label of a tapped dialog row into the form field and closes the dialog, with no other
 * side effects.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class DialogDismissClickListener implements AdapterView.OnItemClickListener {
    final FormFragment c;
    final CustomEditText a;
    final Dialog b;

    DialogDismissClickListener(FormFragment form, CustomEditText view, Dialog dialog) {
        c = form;
        a = view;
        b = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each row must be a LinearLayout whose first child is the TextView holding the label.
        TextView tv = (TextView) ((LinearLayout) view).getChildAt(0);
        a.setText(tv.getText().toString());
        b.dismiss();
    }
}
