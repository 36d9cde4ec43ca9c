/*
 * Handles the second choice in a map-type dialog. It highlights the second button in the app theme
 * colour and greys the first and third. It sets the activity's map to type 2 if a map exists, then
 * closes the dialog. Each of the three filter listeners recolours all three buttons, so exactly
 * one stays highlighted.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import council.belfast.app.MCSApplication;

class FilterTwoClickListener implements View.OnClickListener {

    final MapActivity activity;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;
    final Dialog dialog;

    FilterTwoClickListener(final MapActivity activity,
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
        firstButton.setTextColor(Color.GRAY);
        // Color.parseColor throws IllegalArgumentException if MCSApplication.iosAppTheme is not a
        // parseable colour string.
        secondButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
        thirdButton.setTextColor(Color.GRAY);

        // A null map is skipped so the dialog can still close before the map is ready.
        if(activity.map != null) {
            activity.map.setMapType(2);

        }
        dialog.dismiss();
    }
}
