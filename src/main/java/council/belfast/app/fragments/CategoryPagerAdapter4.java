/*
 * Builds one pager page for each page of the form category picked by rowId, then hands those
 * prebuilt views to the ViewPager. The constructor does all the building. The pager callbacks then
 * add, find and remove views from owner.pageViews, whose order must match owner.pages.
 */
package council.belfast.app.fragments;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Special ViewPager Adapter that creates and manages the Views used in
 * ViewPager *
 */
class CategoryPagerAdapter4 extends android.support.v4.view.PagerAdapter {

	final AddProductFragment owner;
	Context ctx;
	private FormFragment page4Fragment;

	public CategoryPagerAdapter4(AddProductFragment owner, Context ctx, String rowId) {

		this.owner = owner;
		this.ctx = ctx;
		// The FormFragment is used here as a factory for each page's view.
		page4Fragment = new FormFragment(ctx, owner.self);

		// pages gets a new list, but views are appended to the existing owner.pageViews, which is
		// not cleared here.
		this.owner.pages = new ArrayList<PAGE>();
		CATEGORY Category = new CATEGORY();
		List<CATEGORY> categories = AppUtils.filterCategories((ArrayList<CATEGORY>) owner.rootComponent.getFORMS()
				.getCATEGORIES(), ctx);

		for (int y = 0; y < categories.size(); y++) {

			// The match ignores case and the first match wins. If nothing matches, Category stays
			// the new empty CATEGORY.
			if (categories.get(y).getC_CODE().equalsIgnoreCase(rowId)) {

				Category = categories.get(y);
				break;
			}

		}

		for (int x = 0; x < Category.getPAGES().size(); x++) {

			this.owner.pages.add(Category.getPAGES().get(x));
			View v = page4Fragment.createPageView(Category.getPAGES().get(x),
					Category.getPAGES().get(x).getP_NAME(), null, MCSApplication.backgroundColour, MCSApplication.iosAppTheme, "");
			this.owner.pageViews.add(v);

		}

	}

	/**
	 * Return number of pages
	 */
	@Override
	public int getCount() {
		return owner.pageViews.size();
	}

	/**
	 * Used to find out if the object is associated with view
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(final Object object) {
		return owner.pageViews.indexOf(object);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		// No inflation happens here: the prebuilt view at that index is attached, and that view is
		// also the page key that isViewFromObject compares by identity.
		View v = owner.pageViews.get(position);
		collection.addView(v);
		return v;
	}

	@Override
	public void restoreState(Parcelable savedState, ClassLoader classLoader) {
		super.restoreState(savedState, classLoader);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This only detaches the view from the pager. It stays in owner.pageViews so
		// instantiateItem can attach it again.
		container.removeView((View) object);
	}
}
