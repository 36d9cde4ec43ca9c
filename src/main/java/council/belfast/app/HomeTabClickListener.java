/*
 * Click listener for the home tab that moves MainActivity's shared tab host to its first tab and
 * then asks the held activity to clear its back stack.
 */
package council.belfast.app;

import android.view.View;

import council.belfast.app.utils.AppLog;

class HomeTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    HomeTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	AppLog.error(getClass(), "Home Tab Clicked############");
        // tabHost is reached through the class, not through the held instance, because it is a
        // static field of MainActivity.
        MainActivity.tabHost.setCurrentTab(0);
        activity.clearBackStack();
    }
}
