/*
 * Stand-in for the Android support library v4 FragmentManager under its obfuscated name
 * android.support.v4.app.ae. It is the one runtime class of the fragment manager: the
 * FragmentManager stand-in does the work, handing on to the framework's manager.
 */
package android.support.v4.app;

public class ae extends FragmentManager {

    ae(android.app.FragmentManager manager) {
        super(manager);
    }
}
