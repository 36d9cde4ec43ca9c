/*
 * Writes the text of the tapped row into the form field and closes the dialog; the row must be a
 * LinearLayout whose first child is a TextView.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class PlainDialogDismissListener implements AdapterView.OnItemClickListener {
    final FormFragment c;
    final CustomEditText a;
    final Dialog b;

    PlainDialogDismissListener(FormFragment form, CustomEditText view, Dialog dialog) {
        c = form;
        a = view;
        b = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position and id are ignored; only the row view's label matters.
        a.setText(((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString());
        b.dismiss();
    }
}
