/*
 * Builds the page views of one form category and serves them to a ViewPager. The constructor finds
 * the category whose code matches the form name. For each of its pages it has FormViewBuilder
 * create a view, then appends the page and the view to lists held on the owning fragment. The
 * adapter methods then read the fragment's views list by position, so the adapter and the fragment
 * share that state, and getCount depends entirely on what the constructor appended.
 */
package council.belfast.app.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.utils.AppLog;

import java.util.ArrayList;

class CategoryPagerAdapter3 extends PagerAdapter {
    Context context;
    private FormViewBuilder pageViewFactory;
    final UserDetailsFragment fragment;

    public CategoryPagerAdapter3(UserDetailsFragment userDetailsFragment, Context context, String FORM_NAME) {
        this.fragment = userDetailsFragment;
        this.context = context;
        this.pageViewFactory = new FormViewBuilder(context, userDetailsFragment.self);
        // pages is replaced with a new list here, but views is only appended to below, so views
        // keeps anything it already held when this constructor runs.
        userDetailsFragment.pages = new ArrayList();
        // If no category code matches FORM_NAME, this freshly constructed category is what the
        // page loop below reads.
        CATEGORY categiry = new CATEGORY();
        userDetailsFragment.labels = userDetailsFragment.session.getCache();
        AppLog.error(getClass(), "Form name to be used>>>>>>" + FORM_NAME);
        if (userDetailsFragment.rootComponent.getFORMS() != null && userDetailsFragment.rootComponent.getFORMS().getCATEGORIES() != null) {
            for (int j = 0; j < userDetailsFragment.rootComponent.getFORMS().getCATEGORIES().size(); j++) {
                // The match ignores case and stops at the first hit, so "abc" selects a category
                // coded "ABC" even if a later one also matches.
                if (((CATEGORY) userDetailsFragment.rootComponent.getFORMS().getCATEGORIES().get(j)).getC_CODE().equalsIgnoreCase(FORM_NAME)) {
                    categiry = (CATEGORY) userDetailsFragment.rootComponent.getFORMS().getCATEGORIES().get(j);
                    break;
                }
            }
            for (int j = 0; j < categiry.getPAGES().size(); j++) {
                userDetailsFragment.pages.add(categiry.getPAGES().get(j));
                View v = this.pageViewFactory.createPageView((PAGE) categiry.getPAGES().get(j), ((PAGE) categiry.getPAGES().get(j)).getP_NAME(), userDetailsFragment.guestParams, userDetailsFragment.tabBgColor, userDetailsFragment.headerFontImageColor, userDetailsFragment.homeIconUrl);
                // Every page gets the app-wide background colour; Color.parseColor throws
                // IllegalArgumentException if that string is not a valid colour.
                v.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
                userDetailsFragment.views.add(v);
            }
        }
    }

    public int getCount() {
        return this.fragment.views.size();
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View o = this.fragment.views.get(position);
        viewGroup.addView(o);
        return o;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * indexOf returns -1 for a view no longer in the list, which equals
     * PagerAdapter.POSITION_UNCHANGED, so the pager keeps such a page where it is.
     */
    public int getItemPosition(Object object) {
        return this.fragment.views.indexOf(object);
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        super.restoreState(parcelable, classLoader);
    }
}
