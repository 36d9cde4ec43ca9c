/*
 * Click handler that toggles the activity's left drawer: it closes the drawer when open and opens
 * it otherwise, so one button serves both actions.
 */
package council.belfast.app.gps;

import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener {
    final MCSMapActivity activity;

    DrawerToggleListener(MCSMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            activity.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            activity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
