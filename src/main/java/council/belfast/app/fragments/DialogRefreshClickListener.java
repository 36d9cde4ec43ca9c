/*
 * Works like DialogItemClickListener, with two differences: the keyboard is hidden right after the
 * dialog closes and before sub-items load, and the handler returns as soon as child items have
 * been populated.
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

class DialogRefreshClickListener implements AdapterView.OnItemClickListener {
    final FormFragment c;
    final CustomEditText a;
    final Dialog b_3;

    DialogRefreshClickListener(FormFragment form, CustomEditText view, Dialog dialog) {
        c = form;
        a = view;
        b_3 = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView tv = (TextView) ((LinearLayout) view).getChildAt(0);
        // A first selection into an empty field, or the same value again ignoring case, leaves the
        // existing children in place.
        if (!(a.getText() == null || a.getText().toString().isEmpty() || tv.getText().toString().equalsIgnoreCase(a.getText().toString()))) {
            c.resetChildFieldsByParentId(a, a.getI_ID());
        }
        a.setText(tv.getText().toString());
        b_3.dismiss();
        AppUtils.hideKeyboard(c.context, view);
        // When the form's changed flag is set, no sub-items are loaded and the layout is left as
        // it is.
        if (!c.changed) {
            ArrayList items = c.loadItems(a, tv.getText().toString());
            if (items.size() > 0) {
                c.populateChildItems(a, items);
                return;
            }
            // No sub-items for this selection: drop any nested child layouts
            LinearLayout layoutItems = (LinearLayout) a.getParent();
            int childCount = layoutItems.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                if (layoutItems.getChildAt(i2) instanceof LinearLayout) {
                    layoutItems.removeViewAt(i2);
                    // Decrementing keeps the loop on the slot the next sibling shifts into;
                    // indexes past the end return null from getChildAt, which fails the instanceof
                    // test.
                    i2--;
                }
            }
        }
    }
}
