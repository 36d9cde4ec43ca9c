/*
 * Turns a multi-choice dialog's checked flags into a comma-separated list of the matching item
 * labels, writes it into the given text field, then closes the dialog. checked and items are read
 * at the same index, so they must have the same length and order.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppLog;

class CheckedItemsClickListener
        implements DialogInterface.OnClickListener {
    final MobileWorkFragment fragment;
    final boolean checked[];
    final String items[];
    final CustomEditText mcetTrees;

    CheckedItemsClickListener(MobileWorkFragment mobileworkfragment, boolean aflag[], String as[], CustomEditText customedittext) {
        super();
        fragment = mobileworkfragment;
        checked = aflag;
        items = as;
        mcetTrees = customedittext;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        String s = "";
        // For example, items {"A","B","C"} with checked {true,false,true} build "A,C,", and the
        // trim below leaves "A,C"; with nothing checked the field is set to an empty string.
        for (int j = 0; j < checked.length; j++)
            if (checked[j]) {
                AppLog.error(getClass(), (new StringBuilder()).append("checked items:").append(j).toString());
                s = (new StringBuilder()).append(s).append(items[j]).append(",").toString();
            }

        // drop the trailing separator
        if (s.length() > 0)
            s = s.substring(0, s.length() - 1);
        mcetTrees.setText("");
        mcetTrees.setText(s);
        dialoginterface.dismiss();
    }
}
