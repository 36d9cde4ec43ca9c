/*
 * Applies a choice from a selection dialog to a form field and rebuilds the fields that depend on
 * it. If the field already held a different value, its children are cleared first. Then, unless
 * the form's changed flag is set, sub-items for the new value are loaded and shown as child
 * fields; if there are none, nested child layouts are removed.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppUtils;

import java.util.ArrayList;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final FormFragment c;
    final CustomEditText a;
    final Dialog b_3;

    DialogItemClickListener(FormFragment form, CustomEditText view, Dialog dialog) {
        c = form;
        a = view;
        b_3 = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView tv = (TextView) ((LinearLayout) view).getChildAt(0);
        // Children are reset only when the old text is non-empty and differs from the new one
        // ignoring case, so reselecting the same value keeps them.
        if (!(a.getText() == null || a.getText().toString().isEmpty() || tv.getText().toString().equalsIgnoreCase(a.getText().toString()))) {
            c.resetChildFieldsByParentId(a, a.getI_ID());
        }
        a.setText(tv.getText().toString());
        b_3.dismiss();
        if (!c.changed) {
            ArrayList items = c.loadItems(a, tv.getText().toString());
            if (items.size() > 0) {
                c.populateChildItems(a, items);
            } else {
                // No sub-items for this selection: drop any nested child layouts
                LinearLayout layoutItems = (LinearLayout) a.getParent();
                int childCount = layoutItems.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (layoutItems.getChildAt(i) instanceof LinearLayout) {
                        layoutItems.removeViewAt(i);
                        // Stepping back re-checks the same index, because the removal shifts the
                        // next child into it.
                        i--;
                    }
                }
            }
        }
        AppUtils.hideKeyboard(c.context, view);
    }
}
