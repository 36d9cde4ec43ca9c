/*
 * Walks a view tree and sets MCSApplication.appTypeface on each text view it finds, descending
 * into nested layouts. Nothing changes unless MCSApplication.customTabsBg is true.
 */
package council.belfast.app.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import council.belfast.app.MCSApplication;

public class ViewTypefaceHelper {

    // region Public Methods

    public static void applyTypeface(ViewGroup v) {
        if (!MCSApplication.customTabsBg) {
            return;
        }
        final int childCount = v.getChildCount();
        // Only the children are styled, not v itself.
        for (int i = 0; i < childCount; i++) {

            final View child = v.getChildAt(i);
            // EditText, Button, RadioButton and CheckBox all extend TextView, so this first test
            // catches every one of them; only ViewGroups that are not text views reach the
            // recursive branch.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(MCSApplication.appTypeface);
            } else if (child instanceof EditText) {
                ((EditText) child).setTypeface(MCSApplication.appTypeface);
            } else if (child instanceof Button) {
                ((Button) child).setTypeface(MCSApplication.appTypeface);
            } else if (child instanceof RadioButton) {
                ((RadioButton) child).setTypeface(MCSApplication.appTypeface);
            } else if (child instanceof CheckBox) {
                ((CheckBox) child).setTypeface(MCSApplication.appTypeface);
            } else if (child instanceof ViewGroup)
                applyTypeface((ViewGroup) child);
        }
    }

    // endregion
}
