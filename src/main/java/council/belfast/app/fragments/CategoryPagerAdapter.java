/*
 * Supplies the pages of one registration form category to a ViewPager. The constructor finds the
 * category whose code matches the given string among the filtered form categories. It stores each
 * of that category's pages in the fragment's pages list and builds one view per page into the
 * fragment's pageLayouts list. The pager callbacks then read only pageLayouts, so the fragment and
 * this adapter share that list.
 */
package council.belfast.app.fragments;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

class CategoryPagerAdapter extends PagerAdapter {

    final RegistrationFragment fragment;
    Context context;
    private FormViewBuilder pageViewBuilder;

    public CategoryPagerAdapter(RegistrationFragment paramRegistrationFragment, Context paramContext, String paramString) {
        fragment = paramRegistrationFragment;

        context = paramContext;
        pageViewBuilder = new FormViewBuilder(paramContext, fragment.self);

        // pages is replaced here, while pageLayouts is only appended to.
        fragment.pages = new ArrayList<>();
        // Fallback kept when no category code matches.
        CATEGORY category = new CATEGORY();

        // userDetails is set on the fragment before any page view is built.
        fragment.userDetails = fragment.parseUserMap(AppPreferences.getUserDetails(paramContext));
        AppLog.error(this.getClass(), "User detailso be used>>>>>>" + fragment.userDetails);

        List<CATEGORY> categories = AppUtils.filterCategories((ArrayList<CATEGORY>) this.fragment.rootComponent.getFORMS().getCATEGORIES(), paramContext);

        for (int i = 0; i < categories.size(); i++) {
            // The match ignores case, and the first matching category wins.
            if (categories.get(i).getC_CODE().equalsIgnoreCase(paramString)) {
                category = categories.get(i);
                break;
            }
        }

        /* Storing pages in the page array list and then creating view and added in page layout list*/
        for (int i = 0; i < category.getPAGES().size(); i++) {

            this.fragment.pages.add(category.getPAGES().get(i));
            View view = pageViewBuilder.createPageView(category.getPAGES().get(i), category.getPAGES().get(i).getP_NAME(), null,
                    MCSApplication.backgroundColour, null, null);
            fragment.pageLayouts.add(view);
        }
    }


    @Override
    public int getCount() {
        return this.fragment.pageLayouts.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf gives -1 for a view that is not in the list, which equals
        // PagerAdapter.POSITION_UNCHANGED.
        return this.fragment.pageLayouts.indexOf(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are built once in the constructor and reused; this only attaches them to the
        // container.
        View view = this.fragment.pageLayouts.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each item is its page view itself, so comparing references is enough.
        return view == obj;
    }

}
