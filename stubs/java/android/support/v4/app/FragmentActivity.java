/*
 * Stand-in for the Android support library v4 class android.support.v4.app.FragmentActivity
 * (the app's shrunk build also names it android.support.v4.app.z; the app code was pointed at
 * this one name). It is a framework Activity; its fragment manager hands on to the framework's
 * Activity.getFragmentManager().
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager fragmentManager;

    public FragmentActivity() {
    }

    /** The support fragment manager of this activity (one object for its whole life). */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            // Unlike the real support manager, this one shares its fragments with
            // getFragmentManager().
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

}
