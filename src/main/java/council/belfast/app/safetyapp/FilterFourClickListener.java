/*
 * Handles the third choice in a map-type dialog. It highlights the third button in the app theme
 * colour and greys the other two. It then switches the activity's map to type 4, if the map
 * exists, and closes the dialog. All three buttons come from the same dialog, so the highlight
 * always moves as a set.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import council.belfast.app.MCSApplication;

class FilterFourClickListener implements View.OnClickListener {

    final MapActivity activity;
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;
    final Dialog dialog;

    FilterFourClickListener(final MapActivity activity,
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
        secondButton.setTextColor(Color.GRAY);
        // Color.parseColor throws IllegalArgumentException if MCSApplication.iosAppTheme is not a
        // colour string it can parse.
        thirdButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));

        // The map may not be created yet; in that case only the button colours change and the
        // dialog still closes.
        if(activity.map != null) {
            activity.map.setMapType(4);
        }

        dialog.dismiss();
    }
}
