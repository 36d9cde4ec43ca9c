/*
 * Stand-in for the Android support library v4 class android.support.v4.view.PagerAdapter, the
 * source of a ViewPager's pages (written for this app; no framework class does this job). 
 */
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    /** getItemPosition: the item keeps its position. */
    public static final int POSITION_UNCHANGED = -1;
    /** getItemPosition: the item is no longer in the adapter. */
    public static final int POSITION_NONE = -2;

    private ViewPager pager;

    public PagerAdapter() {
    }

    void setPager(ViewPager viewPager) {
        pager = viewPager;
    }

    /** The number of pages. */
    public int getCount() {
        // A subclass that skips getCount compiles here and fails at run time; in the real class
        // the method is abstract.
        throw new UnsupportedOperationException("getCount() was not overridden");
    }

    /** Makes the page for the position inside the container and returns its key object. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem() was not overridden");
    }

    /** Takes the page of the key object out of the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem() was not overridden");
    }

    /** Whether the view is the page of the key object. */
    public boolean isViewFromObject(View view, Object object) {
        throw new UnsupportedOperationException("isViewFromObject() was not overridden");
    }

    /** The new position of the key object after a change, or POSITION_UNCHANGED / POSITION_NONE. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** Restores state saved by the adapter; nothing by default. */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /** Tells the ViewPager showing this adapter that the pages changed. */
    public void notifyDataSetChanged() {
        // Only the pager is told; the real adapter also notifies its registered DataSetObservers.
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
