/*
 * Dialog button handler that closes the map activity's left navigation drawer, if it is open,
 * reaching the activity through the given menu listener.
 */
package council.belfast.app.gps;

import android.content.DialogInterface;
import android.view.Gravity;

class CloseDrawerListener implements DialogInterface.OnClickListener {
	final MenuItemClickListener menuListener;

	CloseDrawerListener(MenuItemClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closing is skipped when the drawer is already shut.
		if (menuListener.activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			menuListener.activity.drawerLayout.closeDrawer(Gravity.LEFT);
		}
	}
}
