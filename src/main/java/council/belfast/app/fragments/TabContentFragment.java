/*
 * Builds the content view of one tab. The category either comes from the constructor or is looked
 * up by C_CODE in a ROOT_COMPONENT stored under F_ID, when the fragment has arguments. The
 * category's pages go through FormViewBuilder, and a SETTINGS category is wrapped in
 * pullToRefresh. Its listeners read prefs and call back here for getPageCount, showConfirmDialog
 * and pullToRefresh. Other bundle categories are saved to preferences and handed to a
 * ReportFormFragment that replaces this one. onResume and onStop bracket the time the tab is in
 * front and save it as a TAB usage record.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import council.belfast.app.BranchButton;
import council.belfast.app.MCSApplication;
import council.belfast.app.SplashScreenActivity;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.plymouth.mobile.android.app.R;

import java.util.HashMap;

/*********************************class for tabcontent********************************/
public class TabContentFragment extends Fragment implements ItemSelectionCallback,ViewClickCallback
{
	
	/**
	 * Set by the constructor or by the bundle lookup in onCreateView; null before either.
	 */
	private CATEGORY category;
	private ROOT_COMPONENT rootComponent;
	/**
	 * messages and prefs are assigned in onCreateView and read by showConfirmDialog and the
	 * listener classes, so those must not run before the view is created.
	 */
	TEXT_MESSAGES messages;
	SharedPreferences prefs;
	/**
	 * Set in onAttach; the cast there requires the host to be a FragmentActivity, or it throws
	 * ClassCastException.
	 */
	android.support.v4.app.FragmentActivity activity;
	
	/*
	 * Current tab for which usage is computed 
	 */
	private Tab currentTab;
	/**
	 * Set in onResume() and read in onStop() to compute active time.
	 */
	private long startTime;
	
	
	/**
	 * Leaves category null, so the view is taken from the F_ID and C_CODE in the getArguments() bundle.
	 */
	public TabContentFragment()
	{
		
	}
	
	/**
	 * A category given here sends onCreateView down its first branch, which builds the view
	 * straight from it; the activity still comes from onAttach.
	 */
	public TabContentFragment(Context activity,CATEGORY category) 
	{
		this.category=category;
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		this.activity = (android.support.v4.app.FragmentActivity) activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * The path depends on the source of the category: one passed to the constructor, or the F_ID
	 * and C_CODE in the getArguments() bundle. Bundle codes other than SETTINGS open ReportFormFragment
	 * instead of building a view here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
			
				FormViewBuilder builder = new FormViewBuilder(this.activity,new TabContentFragment());
				
				// A single map is shared by every createPageView call made in this method.
				final HashMap<String,String> table_component_values= new HashMap<String,String>();
				
				
				View category_view = null;
			
			// When IS_LOGIN_REQUIRED is "1" (any case) and the stored user id is 0, a dialog is
			// shown whose OK switches to the first tab. The view is still built below either way.
			if(this.getArguments()!=null && this.getArguments().getString("IS_LOGIN_REQUIRED")!=null)
			{
				String isLoginRequired=this.getArguments().getString("IS_LOGIN_REQUIRED");
				if(isLoginRequired!=null && !isLoginRequired.isEmpty() && isLoginRequired.equalsIgnoreCase("1"))
				{
					int userId=AppPreferences.getUserId(activity);
					if(userId==0)
					{
						TEXT_MESSAGES messages=MCSApplication.textMessages;
						new DialogHelper(activity).showDialog(messages.getMESSAGES_VIEW_TITLE(), 
								messages.getCOMMON_ALERT_LOGIN_REQUIRED(),
								messages.getOK_BUTTON(), homeTabListener);
					}
				}
			}
		
			messages = AppUtils.getTextMessages(activity);
			prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			// This branch is also taken when there are no arguments, and then category must be
			// non-null.
			if(this.category!=null || this.getArguments()==null)
			{
				final Tabs tabs = MCSApplication.tabs;
				String tabBgcolor=null,tabTextcolor=null,imageUrl=null;
				// The first tab whose C_CODE matches, ignoring case, supplies the background,
				// header font colour and home icon URL for the pages, and becomes currentTab for
				// onStop. If none matches, these stay null.
				for(int i=0;i<tabs.getTABS().size();i++)
				{
					if(tabs.getTABS().get(i).getC_CODE()!=null && 
							tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase(category.getC_CODE()))
					{
						tabBgcolor=tabs.getTABS().get(i).getTAB_BG_COLOR();
						tabTextcolor=tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
						imageUrl=tabs.getTABS().get(i).getHOME_ICON_URL();
						currentTab=tabs.getTABS().get(i);
						break;
					}
				}
				// category_view ends up holding what createPageView returns for the last page, or
				// null when the category has no pages.
				for(int i=0;i<category.getPAGES().size();i++)
				{
					category_view=builder.createPageView(category.getPAGES().get(i), category.getPAGES().get(i).getP_NAME(), table_component_values,tabBgcolor,tabTextcolor,imageUrl);
					
				}
				if(category.getC_CODE()!=null && 
						category.getC_CODE().equalsIgnoreCase("SETTINGS"))
				{
						// Only SETTINGS gets the pullToRefresh wrapper. The label is preset from
						// the stored date so it shows before the first pull, and the listeners
						// then keep it current.
						pullToRefresh = new com.a.a.a.r(activity);
						if(!prefs.getString("pref_zip_last_upated_date", "").equals("")) 
						{
							
							AppLog.error(getClass(),"===33333333333=======Last updated: "
								+prefs.getString("pref_zip_last_upated_date", ""));
							pullToRefresh.getLoadingLayoutProxy().setRefreshingLabel("Last updated: "
									+prefs.getString("pref_zip_last_upated_date", ""));
						}
						pullToRefresh.setOnPullEventListener(new PullEventListener(TabContentFragment.this));
						pullToRefresh.setOnRefreshListener(new RefreshListener2(this));
						pullToRefresh.addView(category_view);
						
						// tabBgcolor is null when no tab matched above, so the app-wide background
						// colour is used instead.
						if(tabBgcolor!=null)
						{
							pullToRefresh.setBackgroundColor(Color.parseColor(tabBgcolor));
						}
						else
						{
							pullToRefresh.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
						}
						category_view=pullToRefresh;
				}
					
			}
			else
			{
				if(this.getArguments()!=null)
				{
					
				
					Bundle extras = this.getArguments();
					String formID=extras.getString("F_ID");
					String cCode=extras.getString("C_CODE");
					// cCode comes straight from the bundle; the SETTINGS colours are taken from
					// the tab whose C_CODE is SETTINGS.
					if(cCode.equalsIgnoreCase("SETTINGS"))
					{
						final Tabs tabs = MCSApplication.tabs;
						String tabBgcolor=null,tabTextcolor=null,imageUrl=null;
						for(int i=0;i<tabs.getTABS().size();i++)
						{
							if(tabs.getTABS().get(i).getC_CODE()!=null && 
									tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase("SETTINGS"))
							{
								tabBgcolor=tabs.getTABS().get(i).getTAB_BG_COLOR();
								tabTextcolor=tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
								imageUrl=tabs.getTABS().get(i).getHOME_ICON_URL();
								currentTab=tabs.getTABS().get(i);
								break;
							}
						}
						// The ROOT_COMPONENT is loaded under its class's simple name with the
						// suffix "_" plus formID. The first category whose C_CODE matches cCode,
						// ignoring case, is used.
						rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity,"_"+formID);
						for(int j=0;j<rootComponent.getFORMS().getCATEGORIES().size();j++)
						{
							if(rootComponent.getFORMS().getCATEGORIES().get(j).getC_CODE().equalsIgnoreCase(cCode))
							{
								category=rootComponent.getFORMS().getCATEGORIES().get(j);
								break;
							}
						}
						
						// If no category matched, nothing is returned here and the method falls
						// through to return category_view, which is still null.
						if(category!=null)
						{
							for(int i=0;i<category.getPAGES().size();i++)
							{
								category_view=builder.createPageView(category.getPAGES().get(i), category.getPAGES().get(i).getP_NAME(), table_component_values,tabBgcolor,tabTextcolor,imageUrl);
								
							}
								pullToRefresh = new com.a.a.a.r(activity);
								pullToRefresh.setOnPullEventListener(new SettingsPullEventListener(this));
								
								if(!prefs.getString("pref_zip_last_upated_date", "").equals(""))
								{
									pullToRefresh.getLoadingLayoutProxy().setRefreshingLabel("Last updated: "
											+prefs.getString("pref_zip_last_upated_date", ""));
								}
								
								pullToRefresh.setOnRefreshListener(new SettingsRefreshListener(this));
								pullToRefresh.addView(category_view);
								
								
								// In this path the background always uses the app-wide colour,
								// whatever tab colour was found.
								pullToRefresh.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
								// Returns the wrapper at once instead of falling through to the
								// end.
								return pullToRefresh;
						}
						
						
					}
					else
					{
						final Tabs tabs = MCSApplication.tabs;
						String tabBgcolor=null,tabTextcolor=null,imageUrl=null;
						for(int i=0;i<tabs.getTABS().size();i++)
						{
							// Unlike the other lookups, a tab must match both C_CODE and F_ID
							// here, and the text colour comes from TAB_TEXT_COLOR.
							if(tabs.getTABS().get(i).getC_CODE()!=null && 
									tabs.getTABS().get(i).getC_CODE().equalsIgnoreCase(cCode))
							{
								//Find if this is child form, based on f_id
								if(tabs.getTABS().get(i).getF_ID()!=null && 
										tabs.getTABS().get(i).getF_ID().equalsIgnoreCase(formID))
								{
									tabBgcolor=tabs.getTABS().get(i).getTAB_BG_COLOR();
									tabTextcolor=tabs.getTABS().get(i).getTAB_TEXT_COLOR();
									imageUrl=tabs.getTABS().get(i).getHOME_ICON_URL();
									currentTab=tabs.getTABS().get(i);
									break;
								}
								
							}
						}
							
							rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity,"_"+formID);
							for(int j=0;j<rootComponent.getFORMS().getCATEGORIES().size();j++)
							{
								if(rootComponent.getFORMS().getCATEGORIES().get(j).getC_CODE().equalsIgnoreCase(cCode))
								{
									category=rootComponent.getFORMS().getCATEGORIES().get(j);
									break;
								}
							}
							
							// The category id, category name and form id are written with a
							// synchronous commit before the form fragment is opened.
							SharedPreferences.Editor editor = prefs.edit();
							
							AppLog.error(getClass(),"Category ID--------------->"+cCode);
							AppLog.error(getClass(),"form id------------>"+formID);
							editor.putString("category_id", category.getC_ID());
							editor.putString("category_name", category.getC_NAME());
							editor.putString("form_id", formID);
							editor.commit();
							android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager()
									.beginTransaction();
							ReportFormFragment formFragment= new ReportFormFragment();
							formFragment.setCategory(category);
							formFragment.setTabColors(tabBgcolor, tabTextcolor);
							// ReportFormFragment takes this container and is added to the back
							// stack as "CategoryList", so Back returns here. This path leaves
							// category_view null, so the method returns null.
							ft.replace(R.id.realtabcontent,formFragment);
							ft.addToBackStack("CategoryList");
							// fragment close transition
							ft.setTransition(8194);
							ft.commit();
							
						
					}
					
				}
				
				
			}
		 return category_view;
	}
	
	/**
	 * Counts the entries returned by SplashScreenActivity.queryNotes; the refresh listeners need a
	 * count above zero to choose the usage sync.
	 */
	final int getPageCount()
	{
		return SplashScreenActivity.queryNotes(activity).getCount();
	}
	/**
	 * Created only for SETTINGS categories and null otherwise. The listener and dialog handler
	 * classes reach it through this field.
	 */
	com.a.a.a.r pullToRefresh;
	
	
	  
	@Override
	public void onViewClick(View view) {
		
		// Only a BranchButton whose B_CODE is TWEET_ABOUT_US is handled, and it is only logged.
		if(view instanceof BranchButton)
		{
			
			BranchButton button = (BranchButton) view;
			if(button!=null && button.getB_CODE().equals("TWEET_ABOUT_US"))
			{
				AppLog.error(getClass(), "Share button clicked");
			}
		}
	
	}
	
	/**
	 * These are created when the fragment is constructed. homeTabListener is the OK action of the
	 * login-required dialog in onCreateView.
	 */
	DialogInterface.OnClickListener homeTabListener = new HomeTabClickListener3(this);
	DialogInterface.OnClickListener loginListener = new LoginRedirectClickListener2(this);
	DialogInterface.OnClickListener dismissListener = new DismissOnlyClickListener(this);
	@Override
	public void onItemChosen(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
	{
	}
	
	/**
	 * The button labels come from messages, so this needs onCreateView to have run. Each listener
	 * receives the dialog and decides itself whether to dismiss it.
	 */
	public void showConfirmDialog(String title, String msg,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) 
	{
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton(messages.getOK_BUTTON(), positiveListener)
				.setNegativeButton(messages.getCANCEL_BUTTON(), negativeListener)
				.show();
	}
	
	/*
	 * Saves a usage record for the current tab
	 */
	@Override
	public void onStop() 
	{
		super.onStop();
		ContentValues cvTabs = new ContentValues();
		// The active time is now minus startTime from onResume: resumed at 1,000,000 ms and
		// stopped at 1,045,000 ms gives 45,000. currentTimeMillis is read twice, so end_ts can be
		// slightly later than start_ts plus active_time.
		cvTabs.put("active_time", (System.currentTimeMillis() - startTime));
		cvTabs.put("end_ts", System.currentTimeMillis());
		cvTabs.put("start_ts", startTime);
		cvTabs.put("type", "TAB");
		// type_pk is left out when no tab matched in onCreateView.
		if(currentTab!=null)
		{
			cvTabs.put("type_pk", currentTab.getTAB_ID());
		}
		AppUtils.saveUsageRecord(activity, cvTabs);
	}
	
	/*
	 * Marks the start of the tab's active time
	 */
	@Override
	public void onResume() 
	{
		super.onResume();
		// Reset on every resume, so each resume and stop pair yields its own usage record.
		startTime = System.currentTimeMillis();
	}
}
