/*
 * Pager adapter that serves the report form's pages as prebuilt views. The constructor rebuilds
 * the shared page list and the fragment's layout list from the fragment's category, with one view
 * per page. Every later call reads those layouts, so the same View objects are added and removed
 * as the pager moves.
 */
package council.belfast.app.fragments;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

class PagesPagerAdapter extends PagerAdapter {

    Context context;
    final ReportFormFragment fragment;
    public PagesPagerAdapter(ReportFormFragment f, Context context, Map<String, String> replacementTextMap) {
        fragment = f;
        this.context = context;
        // Both lists are cleared first, so building a new adapter replaces the pages instead of
        // appending to them. A null category leaves the count at 0.
        ReportFormFragment.pages.clear();
        fragment.pageLayouts.clear();
        if (fragment.category != null) {
            for (int j = 0; j < fragment.category.getPAGES().size(); j++) {
                ReportFormFragment.pages.add(fragment.category.getPAGES().get(j));
                View pageView = fragment.itemAdapter.createPageView(fragment.category.getPAGES().get(j), fragment.category.getPAGES().get(j).getP_NAME(), replacementTextMap, fragment.tabBgColor, fragment.tabTextColor, null);
                fragment.pageLayouts.add(pageView);
            }
        }
    }
    @Override
    public int getCount() {
        return fragment.pageLayouts.size();
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    @Override
    public int getItemPosition(Object object) {
        // Returns the view's current index. A view no longer in the list gives -1, which equals
        // POSITION_UNCHANGED.
        return fragment.pageLayouts.indexOf(object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = fragment.pageLayouts.get(position);
        container.addView(v);
        return v;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached from the container; it stays in pageLayouts so instantiateItem
        // can add it again.
        container.removeView((View) object);
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);

    }
}
