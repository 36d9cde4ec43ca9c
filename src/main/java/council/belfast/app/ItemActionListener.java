/*
 * Callback for side-menu row clicks; implementers branch on menuType to tell the two menus apart.
 */
package council.belfast.app;

import android.view.View;

/**
 * Receives a click on a row of one of the mobile-worker side menus. menuType is "LEFT_MENU" or
 * "RIGHT_MENU"; position is the row clicked.
 */
public interface ItemActionListener {

	void onItemAction(View view, int position, String menuType);
}
