/*
 * Stand-in for the Android support library v4 PagerAdapter under its obfuscated name
 * android.support.v4.view.ae. The PagerAdapter stand-in does the work and hands the real-named
 * calls of the ViewPager on to the obfuscated names this class's subclasses override.
 */
package android.support.v4.view;

public abstract class ae extends PagerAdapter {

    public ae() {
    }
}
