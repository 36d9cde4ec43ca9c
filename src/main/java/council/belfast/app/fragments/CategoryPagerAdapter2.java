/*
 * Builds one page view for each page of the form category whose code matches the given form name,
 * then serves those views to a ViewPager. The constructor resets the shared static
 * MobileWorkFragment.pages list. It appends each PAGE to that list and each built view to the
 * fragment's views list, so the two lists keep the same order. getCount, instantiateItem and
 * getItemPosition all read the views list, so it must be filled before the pager asks for items.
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

class CategoryPagerAdapter2 extends PagerAdapter {
    final MobileWorkFragment fragment;
    Context context;
    private FormFragment pageViews;

    /**
     * When the components have no forms or no categories, the constructor returns right after
     * resetting pages, and nothing is added to the views list.
     */
    public CategoryPagerAdapter2(MobileWorkFragment fragment1, Context context1, String formName) {
        super();
        fragment = fragment1;
        context = context1;
        pageViews = new FormFragment(context1, fragment1);
        MobileWorkFragment.pages = new ArrayList<>();
        CATEGORY category = new CATEGORY();
        AppLog.error(getClass(), (new StringBuilder()).append("Form name to be used>>>>>>").append(formName).toString());
        if(fragment1.components.getFORMS() == null || fragment1.components.getFORMS().getCATEGORIES() == null)
          return;
        // Codes are compared ignoring case and the first match wins; for example, a form name of
        // "abc" selects a category coded "ABC".
        for(int i = 0; i < fragment1.components.getFORMS().getCATEGORIES().size(); i++)
            if(((CATEGORY)fragment1.components.getFORMS().getCATEGORIES().get(i)).getC_CODE().equalsIgnoreCase(formName))
            {
                category = (CATEGORY)fragment1.components.getFORMS().getCATEGORIES().get(i);
                break;
            }

        for(int i = 0; i < category.getPAGES().size(); i++)
        {
            MobileWorkFragment.pages.add(category.getPAGES().get(i));
            // Each view takes its background colour from MCSApplication.backgroundColour, parsed
            // when the view is built.
            View view = pageViews.createPageView((PAGE)category.getPAGES().get(i), ((PAGE)category.getPAGES().get(i)).getP_NAME(), null, null, null, null);
            view.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            fragment1.views.add(view);
        }
    }

    @Override
    public int getCount() {
        return fragment.views.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        // Returns the view's index in the fragment's views list, or -1 when it is absent, which
        // PagerAdapter treats as POSITION_UNCHANGED.
        return fragment.views.indexOf(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup group, int i) {
        // The same cached view object is handed back each time, so destroyItem only detaches it
        // and nothing is rebuilt.
        View view = (View)fragment.views.get(i);
        group.addView(view);
        return view;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
        super.restoreState(parcelable, classloader);
    }

    @Override
    public void destroyItem(ViewGroup group, int i, Object obj) {
        group.removeView((View)obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Items are the views themselves, so an identity comparison is enough.
        return view == obj;
    }
}
