/*
 * Handles the second button of the map-type dialog. The first and third buttons turn grey and the
 * second takes the app theme colour to show it is selected, then the map type changes and the
 * dialog closes.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import council.belfast.app.MCSApplication;

class MapTypeSelectTwoListener implements View.OnClickListener {
    final MCSMapActivity mapActivity;
    final Button buttonOne;
    final Button buttonTwo;
    final Button buttonThree;
    final Dialog dialog;

    MapTypeSelectTwoListener(MCSMapActivity mapActivity, Button buttonOne, Button buttonTwo, Button buttonThree, Dialog dialog) {
        this.mapActivity = mapActivity;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        buttonOne.setTextColor(Color.GRAY);
        // MCSApplication.iosAppTheme must be a string Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise it throws IllegalArgumentException.
        buttonTwo.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
        buttonThree.setTextColor(Color.GRAY);
        // When the map is null the type change is skipped, while the recolouring and the dismissal
        // still run.
        if (mapActivity.map != null)
            mapActivity.map.setMapType(2); // satellite map type
        dialog.dismiss();

    }
}
