/*
 * Handles the first choice in a map-type dialog. It highlights the first button in the app theme
 * colour and marks the other two as unselected. It sets the activity's map to type 1 when a map
 * exists, then dismisses the dialog. Its sibling listeners do the same for the other two buttons.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import council.belfast.app.MCSApplication;

class FilterOneClickListener implements View.OnClickListener {

    final MapActivity activity;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;
    final Dialog dialog;

    FilterOneClickListener(final MapActivity activity,
                           final Button firstButton, final Button secondButton,
                           final Button thirdButton, final Dialog dialog) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Color.parseColor throws IllegalArgumentException if MCSApplication.iosAppTheme does not
        // parse as a colour.
        firstButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
        secondButton.setTextColor(Color.GRAY);
        // This listener gives the third button dark grey, while the sibling listeners use plain
        // grey for unselected buttons.
        thirdButton.setTextColor(Color.DKGRAY);

        // Without a map only the colours change; the dialog is still dismissed below.
        if(activity.map != null) {
            activity.map.setMapType(1);

        }
        dialog.dismiss();
    }
}
