/*
 * Shows a details page inside a tab: a header bar coloured from the tab, an HTML body in a
 * WebView, and, when a member is set, a banner with the member's name, picture and call and email
 * buttons. Callers set member, tab and header colour through the setters before the view is
 * created. onCreateView() fills in a missing tab from the fragment arguments and the current tab
 * tag, and takes the header title and icon from the parent tab. The static activity and messages
 * fields are shared with helper classes such as DetailsWebChromeClient, and onStop() writes a
 * usage record timed from onResume().
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.MainActivity;
import council.belfast.app.pojos.MEMBER;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

public class CouncillorDetailsFragment extends Fragment {
	
	private WebView aboutWebView;
	/**
	 * Static and set in onAttach(), so it holds the most recently attached instance's activity.
	 * DetailsWebChromeClient reads it through the class.
	 */
	static android.support.v4.app.FragmentActivity activity;
	
	private String title;
	/**
	 * When non-empty, it overrides the tab colour for the body, the scroll view and the header
	 * bar.
	 */
	private String headerColor;
	WebView pdfWebView;
	MEMBER member;
	private Tab tab;
	private long startTime;
	/**
	 * Refreshed from MCSApplication.textMessages on every onCreateView().
	 */
	static TEXT_MESSAGES messages;
	
	/**
	 * Does nothing without a member. The banner is sized to the screen width by 40% of the screen
	 * height; for example, a 1080x1920 screen gives 1080x768, and the image is centred inside
	 * that.
	 */
	private void bindMember(View view){
		if(member != null){
			LinearLayout bannerLayout = (LinearLayout)view.findViewById(R.id.councillor_banner_layout);
			bannerLayout.setVisibility(View.VISIBLE);
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int height = (int) (metrics.heightPixels * 0.4);
			ImageView bannerImage = (ImageView)view.findViewById(R.id.banner_img);
			ImageView callIcon = (ImageView)view.findViewById(R.id.call_btn);
			ImageView emailIcon = (ImageView)view.findViewById(R.id.email_btn);
			
			// SRC_ATOP keeps each icon's shape and paints it in the header colour.
			if(headerColor != null){
				callIcon.setColorFilter(Color.parseColor(headerColor),
		                android.graphics.PorterDuff.Mode.SRC_ATOP);
				emailIcon.setColorFilter(Color.parseColor(headerColor),
		                android.graphics.PorterDuff.Mode.SRC_ATOP);
			}

			TextView councillorName = (TextView)view.findViewById(R.id.councillor_name);
			councillorName.setText(member.getNAME());
			
			// Without a network or a valid URL the banner image keeps its layout default.
			if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(member.getBANNER_URL())) {
                Picasso.with(activity).load(member.getBANNER_URL())
                        .placeholder(getResources().getDrawable(R.drawable.loading))
                        .error(getResources().getDrawable(R.drawable.ic_launcher))
                        .resize(metrics.widthPixels, height).centerInside().into(bannerImage);
            }
			
			// The listeners get the fragment so that they can read member.
			callIcon.setOnClickListener(new CallButtonListener(this));
			emailIcon.setOnClickListener(new EmailButtonListener(this));
			
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.councillor_details_layout, container, false);
		aboutWebView = (WebView) view.findViewById(R.id.about_us_text);
		pdfWebView = (WebView) view.findViewById(R.id.pdf_layout);
		LinearLayout nestedTabsLayout = (LinearLayout)view.findViewById(R.id.nestedtabs_header);
		TextView headerTitle = (TextView) view.findViewById(R.id.home_frag_title);
		TextView headerSubtitle = (TextView) view.findViewById(R.id.sub_title);
		
		ImageView headerMainCatIcon = (ImageView)view.findViewById(R.id.header_icon);
		messages = MCSApplication.textMessages;
		
		// Tabs are loaded with a null suffix.
		Tabs tabs = (Tabs)ObjectStorage.loadObject(Tabs.class.getSimpleName(), activity, null);
		String headerMainTabTitle = "", headerIconUrl = "";
		
		// the parent tab supplies the header; without a tab, take the one of the current tab tag
		for (int i = 0; i < tabs.getTABS().size(); i++) {
			// When tab is set, the loop finds its parent tab for the header title and icon.
			if(tab != null && tab.getPARENT_TAB_ID() != null && tab.getPARENT_TAB_ID().equalsIgnoreCase(tabs.getTABS().get(i).getTAB_ID())){
				headerIconUrl = tabs.getTABS().get(i).getHOME_ICON_URL();
				headerMainTabTitle = tabs.getTABS().get(i).getTAB_NAME();
				break;
			}
			// When tab is unset, the argument stored under the current tab tag names the tab id.
			// The loop breaks at that match, so headerMainTabTitle stays empty and the tab's own
			// name becomes the title.
			Bundle bundle = getArguments();
			if (tab == null && bundle != null) {
				String tag = (String)bundle.getString(MainActivity.tabHost.getCurrentTabTag());
				if (tabs.getTABS().get(i).getTAB_ID().equalsIgnoreCase(tag)) {
					tab = tabs.getTABS().get(i);
					break;
				}
			}
		}
		
		bindMember(view);
		if (tab != null) {
			nestedTabsLayout.setVisibility(View.VISIBLE);
			
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// The header bar is 12% of the screen height; for example, 1920 * 0.12 = 230.4
			// truncates to 230 px, and the icon is resized to 115 px.
			int height = (int) (metrics.heightPixels * 0.12);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            // The 1 px bottom margin leaves a thin gap under the header bar.
            params.setMargins(0, 0, 0, 1);
            nestedTabsLayout.setLayoutParams(params);
			
			// Without a parent title the tab name is the title; with one, the parent name is the
			// title and the tab name the subtitle.
			if(headerMainTabTitle.isEmpty()){
                headerTitle.setText(tab.getTAB_NAME());
                headerTitle.setVisibility(16);
                headerSubtitle.setVisibility(View.GONE);
            }else{
                headerSubtitle.setVisibility(View.VISIBLE);
                headerTitle.setText(headerMainTabTitle);
                headerSubtitle.setText(tab.getTAB_NAME());
            }
			
			// An explicit title replaces both texts and hides the header icon.
			if (title != null) {
				headerSubtitle.setVisibility(View.GONE);
				headerTitle.setVisibility(View.VISIBLE);
				headerTitle.setText(title);
				headerMainCatIcon.setVisibility(View.GONE);
			}
			
			// With a member, the title is the tab name and the subtitle ends up hidden.
			if(member != null){
                headerSubtitle.setVisibility(View.VISIBLE);
                headerTitle.setText(tab.getTAB_NAME());
                headerSubtitle.setVisibility(View.GONE);
            }
			
			// Both the header colour and the font colour fall back to the app-wide colours when
			// the tab leaves them empty.
			if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
				nestedTabsLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR())); // set the header colour
            } else {
                nestedTabsLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            }
			if (tab.getHEADER_FONT_IMAGE_COLOR() != null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
				headerTitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				headerSubtitle.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
				headerMainCatIcon.setColorFilter(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()),
		                android.graphics.PorterDuff.Mode.SRC_ATOP);
			} else {
				headerTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
                headerSubtitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
                headerMainCatIcon.setColorFilter(Color.parseColor(MCSApplication.fontColour),
                        android.graphics.PorterDuff.Mode.SRC_ATOP);
			}
			
			// The icon comes from the parent tab first, then from the tab itself. Both need a
			// network, and otherwise the icon is hidden.
			if (AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(headerIconUrl)) {
				Picasso.with(activity).load(headerIconUrl)
				.placeholder(getResources().getDrawable(R.drawable.loading))
				.error(getResources().getDrawable(R.drawable.ic_launcher))
				.resize(height/2, height/2).centerInside().into(headerMainCatIcon);
			} else if(AppUtils.isNetworkAvailable(activity) && URLUtil.isValidUrl(tab.getHOME_ICON_URL())){
				Picasso.with(activity).load(tab.getHOME_ICON_URL())
				.placeholder(getResources().getDrawable(R.drawable.loading))
				.error(getResources().getDrawable(R.drawable.ic_launcher))
				.resize(height/2, height/2).centerInside().into(headerMainCatIcon);
			}else{
                headerMainCatIcon.setVisibility(View.GONE);
            }
			
		}

		int height = getResources().getDisplayMetrics().heightPixels;

		// JavaScript is enabled for the HTML body. DetailsWebChromeClient handles requests for new
		// windows.
		aboutWebView.getSettings().setJavaScriptEnabled(true);
		aboutWebView.setWebChromeClient(new DetailsWebChromeClient(this));
		aboutWebView.setWebViewClient(new PageWebViewClient(this));

		// tab must be set by this point, either through setTab() or by the argument lookup above.
		String content = tab.getHTML_CONTENT();
		// With customTabsBg set, the tab HTML is wrapped in a page whose head part is
		// fontHeadStyle.
		if (MCSApplication.customTabsBg) {
			content = "<html>"+MCSApplication.fontHeadStyle+"<body>" + tab.getHTML_CONTENT() + "</body></html>";
		} 
		
		// Member details are always shown raw, never wrapped with fontHeadStyle.
		if (member != null) {
            aboutWebView.loadDataWithBaseURL(null, member.getDETAILS(), "text/html", "utf-8", null);
        } else {
			aboutWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
		}

		// The body colour is chosen in this order: headerColor, then the tab colour, then the app
		// colour. It also overrides the header bar colour set earlier.
		if (headerColor != null && !headerColor.isEmpty()) {
			aboutWebView.setBackgroundColor(Color.parseColor(headerColor));
			view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(headerColor));
			nestedTabsLayout.setBackgroundColor(Color.parseColor(headerColor));
        } else if(tab != null && tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
			aboutWebView.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
			nestedTabsLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		}else {
			aboutWebView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			view.findViewById(R.id.scroll_view).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			nestedTabsLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}		
		
		// Applies the app typeface to every view inside the scroll view.
		ViewTypefaceHelper.applyTypeface((ScrollView)view.findViewById(R.id.scroll_view));
		return view;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Writes the static field, so every instance and DetailsWebChromeClient see this activity.
		this.activity = (android.support.v4.app.FragmentActivity) activity;		
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * member, tab and header colour are read in onCreateView(), so they must be set before the
	 * view is created.
	 */
	public void setMember(MEMBER member) {
		this.member = member;
	}
	
	public void setTab(Tab tab) {
		this.tab = tab;
	}
	
	public void setHeaderColor(String headerColor) {
		this.headerColor = headerColor;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStop() {
		super.onStop();
		ContentValues values = new ContentValues();
		// Uses the same usage record as the council info screen. startTime is set in onResume(), and
		// type_pk is left out without a tab.
		values.put("active_time", System.currentTimeMillis() - startTime);
        values.put("end_ts", System.currentTimeMillis());
        values.put("start_ts", startTime);
        values.put("type", "TAB");
        if(tab != null){
        	values.put("type_pk", tab.getTAB_ID());
        }
        
        AppUtils.saveUsageRecord(activity, values);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onStop() measures active time from this value.
		startTime = System.currentTimeMillis();
	}
	
}
