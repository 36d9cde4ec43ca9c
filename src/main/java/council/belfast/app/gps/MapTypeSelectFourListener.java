/*
 * Handles the third button of the map-type dialog. It greys the other two buttons, colours the
 * third with the app theme colour to mark it selected, changes the map type and closes the dialog.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import council.belfast.app.MCSApplication;

class MapTypeSelectFourListener implements View.OnClickListener {
    final MCSMapActivity mapActivity;
    final Button buttonOne;
    final Button buttonTwo;
    final Button buttonThree;
    final Dialog dialog;

    MapTypeSelectFourListener(MCSMapActivity mapActivity, Button buttonOne, Button buttonTwo, Button buttonThree, Dialog dialog) {
        this.mapActivity = mapActivity;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        buttonOne.setTextColor(Color.GRAY);
        buttonTwo.setTextColor(Color.GRAY);
        // MCSApplication.iosAppTheme must be a string Color.parseColor accepts, or this throws.
        buttonThree.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
        // When the map is null the type change is skipped, while the recolouring and the dismissal
        // still run.
        if (mapActivity.map != null)
            mapActivity.map.setMapType(4); // hybrid map type
        dialog.dismiss();

    }
}
