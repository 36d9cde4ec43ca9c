/*
 * Handles the first button of the map-type dialog. Its text takes the theme colour as the
 * selection mark, the second button turns grey and the third dark grey, then the map type changes
 * and the dialog closes.
 */
package council.belfast.app.gps;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import council.belfast.app.MCSApplication;

class MapTypeSelectOneListener implements View.OnClickListener {
    final MCSMapActivity mapActivity;
    final Button buttonOne;
    final Button buttonTwo;
    final Button buttonThree;
    final Dialog dialog;

    MapTypeSelectOneListener(MCSMapActivity mapActivity, Button buttonOne, Button buttonTwo, Button buttonThree, Dialog dialog) {
        this.mapActivity = mapActivity;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // MCSApplication.iosAppTheme must be a string Color.parseColor accepts, or this throws.
        buttonOne.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
        buttonTwo.setTextColor(Color.GRAY);
        buttonThree.setTextColor(Color.DKGRAY);
        // When the map is null the type change is skipped, while the recolouring and the dismissal
        // still run.
        if (mapActivity.map != null)
            mapActivity.map.setMapType(1); // normal map type
        dialog.dismiss();


    }
}
