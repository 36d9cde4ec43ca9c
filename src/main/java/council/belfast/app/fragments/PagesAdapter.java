/*
 * Builds the pages of one form category and serves them to a ViewPager. The constructor does all
 * the work up front. It resets the owner's page list, reloads cached and stored user details into
 * the owner, finds the category matching the form name, and renders each of its pages into a View
 * appended to the owner's pageViews. The pager callbacks then only hand out, attach and detach
 * those prebuilt views. The owner's lists are therefore the state this adapter shares with the
 * fragment.
 */
package council.belfast.app.fragments;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for View pager to handle screen sliding transitions
 */
class PagesAdapter extends PagerAdapter
{
    Context context;
    private FormViewBuilder pageRenderer;
    final UserDetailsFragment2 owner;

    /**
     * Constructor
     * @param context
     * @param formName
     */
    public PagesAdapter(UserDetailsFragment2 userDetailsFragment, Context context, String formName)
    {
    	
        super();
    	owner = userDetailsFragment;
        this.context = context;
        // The renderer is built from the owner's self reference, so every page view created below
        // is tied to that object.
        pageRenderer = new FormViewBuilder(context, owner.self);
        owner.pages = new ArrayList();
        CATEGORY category = new CATEGORY();
        owner.userData = owner.sessionHelper.getCache();
        AppLog.error(getClass(), (new StringBuilder()).append("User details----mUserDetailsMap---").append(AppPreferences.getUserDetails(context)).toString());
        owner.userDetails = owner.parseUserData(AppPreferences.getUserDetails(context));
        AppLog.error(getClass(), (new StringBuilder()).append("Form name to be used>>>>>>").append(formName).toString());
        // The categories are filtered by AppUtils before matching, so only a category that
        // survives the filter can be chosen.
        List filteredCategories = AppUtils.filterCategories((ArrayList)owner.rootComponent.getFORMS().getCATEGORIES(), context);
		// Linear search in which the first category whose C_CODE equals formName, ignoring case,
		// wins; for example "user_details" matches "USER_DETAILS". With no match, category stays
		// the fresh CATEGORY created above.
		for(int i = 0; i < filteredCategories.size(); i++)
		{
			if(((CATEGORY)filteredCategories.get(i)).getC_CODE().equalsIgnoreCase(formName))
			{
				category = (CATEGORY)filteredCategories.get(i);
				break;
			}
		}
		// Each page is recorded in owner.pages and rendered once with the owner's tab colour,
		// header colour and home icon URL, in the category's own page order.
		for(int i = 0; i < category.getPAGES().size(); i++)
		{
			owner.pages.add((PAGE)category.getPAGES().get(i));
			View pageView = pageRenderer.createPageView((PAGE)category.getPAGES().get(i), ((PAGE)category.getPAGES().get(i)).getP_NAME(), owner.userDetails, owner.tabBgColor, owner.headerFontImageColor, owner.homeIconUrl);
			owner.pageViews.add(pageView);
        }
    }

    @Override
    public int getCount()
    {
        return owner.pageViews.size();
    }

    @Override
    public int getItemPosition(Object obj)
    {
        // A view not in pageViews yields -1, which ViewPager reads as POSITION_UNCHANGED.
        return owner.pageViews.indexOf(obj);
    }


    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // Views already exist from the constructor, so this only attaches the stored view and
        // returns it as the key that isViewFromObject later compares.
        View view = (View)owner.pageViews.get(i);
        viewgroup.addView(view);
        return view;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
        super.restoreState(parcelable, classloader);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object view)
    {
        // Only detaches the view; it stays in pageViews, so instantiateItem can add the same
        // instance again.
        container.removeView((View)view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The page keys are the views themselves, so an identity comparison is enough.
        return view == object;
    }
}
