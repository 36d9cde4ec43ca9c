/*
 * Stand-in for the Android support library v4 interface ViewPager.OnPageChangeListener under its
 * obfuscated name android.support.v4.view.by. The ViewPager stand-in calls these names;
 * ViewPager.OnPageChangeListener extends this interface and hands them on to the real names.
 */
package android.support.v4.view;

public interface by {

    /** Obfuscated onPageScrolled(int, float, int). */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** Obfuscated onPageSelected(int). */
    void a(int position);

    /** Obfuscated onPageScrollStateChanged(int). */
    void b(int state);
}
