/*
 * Click handler that asks the map activity to open its map settings when the view it is set on is
 * tapped.
 */
package council.belfast.app.safetyapp;

import android.view.View;

class MapButtonClickListener implements View.OnClickListener {

    final MapActivity activity;

    MapButtonClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMapSettings();
    }
}
