/*
 * Messages tab screen: a list fragment whose header is styled from the stored tab configuration
 * and whose list is filled by FetchMessagesTask. onCreateView loads the localized texts, inflates
 * the layout and calls bindHeader. bindHeader finds the MESSAGES tab, then either shows a
 * login-required dialog or starts the fetch, and then sizes and colours the header. Between
 * onResume and onStop the fragment measures how long it was visible and saves that as a usage
 * record for the tab.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.DialogHelper;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

public class MessagesFragment extends android.support.v4.app.ListFragment {

	android.support.v4.app.FragmentActivity hostActivity;
	/**
	 * Text and sent date of the row most recently bound by MessagesAdapter, which writes these
	 * fields and reads them back for each row.
	 */
	String lastMessage;
	String lastSentOn;
	/**
	 * Wall-clock time in milliseconds of the last onResume. It stays 0 until the first resume.
	 */
	private long resumedAt;
	/**
	 * Tab entry matched in bindHeader. It is null when no tab has local view MESSAGES, and the
	 * usage record then has no type_pk.
	 */
	private Tab messagesTab;

	/**
	 * Raw APPLY_BRAND_COLOUR value, read by MessagesAdapter to decide whether titles take the
	 * theme colour. It stays null when the setting or its value is absent.
	 */
	String brandColour;
	private CLIENT_PARAMS clientParams;
	/**
	 * Localized UI strings, set in onCreateView before bindHeader, the dialogs and
	 * FetchMessagesTask read them.
	 */
	TEXT_MESSAGES textMessages;

	/**
	 * Keeps the activity as hostActivity, which every dialog and task in this fragment uses. The
	 * activity must be an android.support.v4.app.FragmentActivity or the cast throws.
	 */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		hostActivity = (android.support.v4.app.FragmentActivity) activity;
	}

	@Override
	public void onActivityCreated(final Bundle outState) {
		super.onActivityCreated(outState);
	}

	/**
	 * Requires a stored Tabs object, because tabsPojoObj is used without a null check.
	 */
	private void bindHeader(final View view) {
		final RelativeLayout titleLayout = (RelativeLayout) view
				.findViewById(R.id.nestedtabs_header);
		final TextView titleText = (TextView) view
				.findViewById(R.id.home_frag_title);
		final ImageView headerIcon = (ImageView) view
				.findViewById(R.id.header_icon);
		String icon_url = "";
		String title = "";
		String bg_color = "";
		String headerFontImageColour = "";
		// Defaults to 0, so when no tab matches, no login is required and the fetch starts
		// directly.
		String loginRequired="0";
		final Tabs tabsPojoObj = (Tabs)ObjectStorage.loadObject(Tabs.class.getSimpleName(), hostActivity, null);
		// The first tab whose LOCAL_VIEW equals MESSAGES, ignoring case, supplies the icon URL,
		// title, colours and login flag, and the loop stops there.
		for (int i = 0; i < tabsPojoObj.getTABS().size(); i++) {
			if (tabsPojoObj.getTABS().get(i).getLOCAL_VIEW() != null && tabsPojoObj.getTABS().get(i).getLOCAL_VIEW().equalsIgnoreCase("MESSAGES")) {
				icon_url = tabsPojoObj.getTABS().get(i).getICON_URL();
				title = tabsPojoObj.getTABS().get(i).getTAB_NAME();
				bg_color = tabsPojoObj.getTABS().get(i).getTAB_BG_COLOR();
				headerFontImageColour = tabsPojoObj.getTABS().get(i)
						.getHEADER_FONT_IMAGE_COLOR();
					loginRequired=tabsPojoObj.getTABS().get(i).getLOGIN_REQUIRED();
					messagesTab = tabsPojoObj.getTABS().get(i);
					break;
				}
		}
		// Login is required only for the value 1. Null, empty or any other value fetches directly.
		// When login is required and the stored user id is 0, the dialog is shown and the method
		// returns. In that case the header is not sized, coloured or given an icon, and
		// brandColour is not read.
		if(loginRequired!=null && !loginRequired.isEmpty() && loginRequired.equalsIgnoreCase("1"))
			if(AppPreferences.getUserId(hostActivity)==0){
				DialogHelper dHelper = new DialogHelper(hostActivity);
				 dHelper.showDialog(textMessages.getMESSAGES_VIEW_TITLE(),
							textMessages.getCOMMON_ALERT_LOGIN_REQUIRED(),
							textMessages.getOK_BUTTON(),
							noLoginListener);
					return;
			}
			else{
				// The fetch runs asynchronously, so the header styling below proceeds while the
				// request is in flight.
				FetchMessagesTask fetchMessagesTask = new FetchMessagesTask(
						MessagesFragment.this);
				fetchMessagesTask.execute();
			}
		else{
			FetchMessagesTask fetchMessagesTask = new FetchMessagesTask(
					MessagesFragment.this);
			fetchMessagesTask.execute();	
		}
		// Header height is a tenth of the screen height, so 1920 pixels gives 192. The icon is
		// later resized to half of that, 96 by 96.
		final int headerHeight = (int) (getResources().getDisplayMetrics().heightPixels * .1);
		titleText.setText(title);
		final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		// A one-pixel bottom margin separates the header from the list below it.
		layoutParam.setMargins(0, 0, 0, 1);
		titleLayout.setLayoutParams(layoutParam);

		// A missing or empty tab colour falls back to the application-wide background colour.
		if ((bg_color != null) && !(bg_color.isEmpty())) {
			titleLayout.setBackgroundColor(Color.parseColor(bg_color));
		} else {
			titleLayout.setBackgroundColor(Color
					.parseColor(MCSApplication.backgroundColour));
		}
		// The header font colour also tints the icon with SRC_ATOP. Without that colour, both the
		// text and the icon are white.
		if ((headerFontImageColour != null)
				&& !(headerFontImageColour.isEmpty())) {
			titleText.setTextColor(Color.parseColor(headerFontImageColour));
			headerIcon.setColorFilter(
					Color.parseColor(headerFontImageColour),
					android.graphics.PorterDuff.Mode.SRC_ATOP);
		} else {
			titleText.setTextColor(Color.WHITE);
			headerIcon.setColorFilter(
					Color.WHITE,
					android.graphics.PorterDuff.Mode.SRC_ATOP);
		}
		// The icon is loaded only when the network is available and the URL is valid. Otherwise
		// the icon is hidden, which also covers the empty default when no tab matched.
		if (AppUtils.isNetworkAvailable(hostActivity)
				&& URLUtil.isValidUrl(icon_url)) {
			com.squareup.picasso.Picasso.with(hostActivity)
					.load(icon_url)
					.placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher))
					.resize(headerHeight / 2, headerHeight / 2)
					.centerInside()
					.into(headerIcon);
		} else {
			headerIcon.setVisibility(View.GONE);
		}clientParams = AppUtils.getClientParams(hostActivity);

		if (clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null) {
			brandColour = clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}

	}
	/**
	 * Field initializers run at construction, before onAttach. These listeners therefore only hold
	 * the fragment and read hostActivity when clicked.
	 */
	DialogInterface.OnClickListener noLoginListener = new HomeTabClickListener2(MessagesFragment.this);
	/**
	 * The dialog body is the NO_MESSAGES text under a COMMON_MESSAGE title. Its OK button closes
	 * the dialog and pops the back stack through NoMessagesDialogListener.
	 */
	void showMessage(final String msg) {
		AlertDialog.Builder adb = new AlertDialog.
				 Builder(MessagesFragment.this.hostActivity);
	     adb.setTitle(textMessages.getCOMMON_MESSAGE());
	     adb.setMessage(textMessages.getNO_MESSAGES());
	     adb.setPositiveButton(textMessages.getOK_BUTTON(), new NoMessagesDialogListener(MessagesFragment.this));
	     adb.show();
	}

	DialogInterface.OnClickListener popListener = new LoginDialogListener(MessagesFragment.this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// textMessages must be set before bindHeader runs, because its login dialog and
		// FetchMessagesTask both read it.
		textMessages = AppUtils.getTextMessages(hostActivity);
		View messagesView = inflater.inflate(R.layout.layout_messages_list, container, false);
		LinearLayout mainLayout = (LinearLayout)messagesView.findViewById(R.id.parent_layout);
		ViewTypefaceHelper.applyTypeface(mainLayout);
		bindHeader(messagesView);
		return messagesView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Start of the active period recorded as usage in onStop().
		resumedAt = System.currentTimeMillis();
	}

	@Override
	public void onStop() {
		super.onStop();

		ContentValues usageRecord = new ContentValues();
		// Active time is stop time minus resume time, so a resume at 10000 ms and a stop at 25000
		// ms gives 15000 ms. The start and end stamps are stored with it.
		usageRecord.put("active_time", System.currentTimeMillis() - resumedAt);
		usageRecord.put("end_ts", System.currentTimeMillis());
		usageRecord.put("start_ts", resumedAt);
		usageRecord.put("type", "TAB");
		if (messagesTab != null) {
			usageRecord.put("type_pk", messagesTab.getTAB_ID());
		}

		AppUtils.saveUsageRecord(hostActivity, usageRecord);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
