/*
 * Stand-in for the Android support library v4 ListFragment under its obfuscated name
 * android.support.v4.app.az (the app's shrunk build names it so in some files). All the work is
 * in the ListFragment stand-in, which hands on to the framework's fragment machinery.
 */
package android.support.v4.app;

public class az extends ListFragment {

    public az() {
    }
}
