/*
 * Shows one saved contact's numbers and emails under a header styled from the tab, and lets the
 * user text, call or email that contact with their current address. The hosting list sets the
 * contact and tab before the fragment is shown; onAttach supplies the activity and onCreate the
 * shared text messages. Each resume starts ReverseGeocodeTask, which calls reverseGeocode off the
 * UI thread and stores the found address in the address field that the SMS and email texts read.
 * The number and email views hand their value to showOptionsDialog or sendEmail through small
 * listener classes.
 */
package council.belfast.app.safetyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ContactDetailsFragment extends Fragment {
	private TEXT_MESSAGES messages;
	/**
	 * Must be set through setContact before the view is created, since setupViews reads it without
	 * a null check.
	 */
	SafetyItem contact;
	/**
	 * Set in onAttach; used as the context for preferences, dialogs, network checks and image
	 * loading.
	 */
	FragmentActivity contactDetailsActivity;

	private Tab tab;
	/**
	 * Formatted address from the latest successful reverse geocode; stays null until one succeeds
	 * and keeps its old value when a later lookup fails.
	 */
	String address;

	/**
	 * Runs a blocking HTTP GET to the geocoding endpoint and parses the JSON body with Gson, so it
	 * must be called off the UI thread, as ReverseGeocodeTask does. Any exception while connecting
	 * or reading is printed and yields null.
	 */
	REVERSEGEOCODING reverseGeocode(final double pLat, final double pLng) {
		try {
			URL reverseGecodeUrl;
			String apiKey = "YOUR_GOOGLE_MAPS_API_KEY";
			// The region parameter comes from the user's stored country code; with none stored it
			// is sent empty.
			String language = PreferenceManager
					.getDefaultSharedPreferences(contactDetailsActivity)
					.getString("user_selected_country_code", "");
			reverseGecodeUrl = new URL(
					council.belfast.app.config.AppConfig.geocodeBaseUrl + "?latlng="
							+ pLat
							+ ","
							+ pLng
							+ "&key=" + apiKey + "&region=" + language);

			// the API key is kept out of the log
			AppLog.error(getClass(), reverseGecodeUrl.toString().replace(apiKey, "***"));
			HttpURLConnection urlConnection = (HttpURLConnection) reverseGecodeUrl
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			// Reads that stall for 10000 ms, ten seconds, throw and end in the null return.
			urlConnection.setReadTimeout(10000);
			urlConnection.connect();

			try {
				InputStream in = urlConnection.getInputStream();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in));

				/**
				 * Using Gson, parsing the JSON response into REVERSEGEOCODING.
				 */
				return new Gson()
						.fromJson(reader, REVERSEGEOCODING.class);

			} catch (Exception ex) {

				ex.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.contact_details_layout,
				container, false);
		ViewTypefaceHelper
				.applyTypeface((LinearLayout) rootView
						.findViewById(R.id.parent_layout));
		setupViews(rootView);
		return rootView;
	}

	private void setupViews(View rootView) {
		String ICON_URL = "";
		String TAB_NAME = "";
		String TAB_BG_COLOR = "";
		String TAB_TEXT_COLOR = "";
		RelativeLayout header_layout = (RelativeLayout) rootView
				.findViewById(R.id.nestedtabs_header);
		TextView header_title = (TextView) rootView
				.findViewById(R.id.home_frag_title);
		ImageView header_icon = (ImageView) rootView
				.findViewById(R.id.header_icon);

		TextView phone_label = (TextView) rootView
				.findViewById(R.id.phone_label);
		TextView mobile_number_label = (TextView) rootView
				.findViewById(R.id.mobile_number_label);
		TextView mobile_number = (TextView) rootView
				.findViewById(R.id.mobile_number);
		TextView home_number_label = (TextView) rootView
				.findViewById(R.id.home_number_label);

		TextView home_number = (TextView) rootView
				.findViewById(R.id.home_number);
		TextView email_label = (TextView) rootView
				.findViewById(R.id.email_label);
		TextView home_email_label = (TextView) rootView
				.findViewById(R.id.home_email_label);
		TextView home_email = (TextView) rootView.findViewById(R.id.home_email);
		TextView work_email_label = (TextView) rootView
				.findViewById(R.id.work_email_label);
		TextView work_email = (TextView) rootView.findViewById(R.id.work_email);

		// Each listener holds this fragment and reads contact at click time, so it sees the
		// contact set through setContact.
		mobile_number.setOnClickListener(new MobileNumberClickListener(this));
		home_number.setOnClickListener(new HomeNumberClickListener(this));
		work_email.setOnClickListener(new WorkEmailClickListener(this));
		home_email.setOnClickListener(new HomeEmailClickListener(this));

		// The views are filled from the fields loadContacts uses: description holds the home
		// number, address the mobile number, phone the home or mobile email and website the work
		// email; a null field shows as empty text.
		if (contact.getDescription() != null) {
			home_number.setText(contact.getDescription());
		} else {
			home_number.setText("");
		}

		if (contact.getAddress() != null) {
			mobile_number.setText(contact.getAddress());
		} else {
			mobile_number.setText("");
		}

		if (contact.getPhone() != null) {
			home_email.setText(contact.getPhone());
		} else {
			home_email.setText("");
		}

		if (contact.getWebsite() != null) {
			work_email.setText(contact.getWebsite());
		} else {
			work_email.setText("");
		}
		// Without a tab these strings stay empty, giving the default background, white text and a
		// hidden icon.
		if (tab != null) {
			ICON_URL = tab.getICON_URL();
			TAB_NAME = tab.getTAB_NAME();
			TAB_BG_COLOR = tab.getTAB_BG_COLOR();
			TAB_TEXT_COLOR = tab.getTAB_TEXT_COLOR();
		}

		// Header height is a tenth of the screen height, for example 192 px on a 1920 px tall
		// screen, and the icon is drawn at half that, 96 by 96.
		int icon_side_lenght = (int) (0.10 * getResources().getDisplayMetrics().heightPixels);

		header_title.setText(TAB_NAME);

		// Setting height for layout
		LinearLayout.LayoutParams lparams_header = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, icon_side_lenght);
		lparams_header.setMargins(0, 0, 0, 1);
		header_layout.setLayoutParams(lparams_header);

		if (TAB_BG_COLOR != null && !TAB_BG_COLOR.isEmpty()) {
			// Color strings must be in a form Color.parseColor accepts, such as #RRGGBB; other
			// strings throw.
			header_layout.setBackgroundColor(Color.parseColor(TAB_BG_COLOR));
		} else {
			header_layout.setBackgroundColor(Color
					.parseColor(MCSApplication.tabSelectBackground));
		}
		if (TAB_TEXT_COLOR != null && !TAB_TEXT_COLOR.isEmpty()) {
			header_title.setTextColor(Color.parseColor(TAB_TEXT_COLOR));
			header_icon.setColorFilter(Color.parseColor(TAB_TEXT_COLOR),
					PorterDuff.Mode.SRC_ATOP);
		} else {
			header_title.setTextColor(Color.WHITE);
			header_icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}
		// The icon loads only with a network connection and a valid URL, otherwise it is hidden;
		// Picasso shows the loading drawable meanwhile and the launcher icon on failure.
		if (AppUtils.isNetworkAvailable(contactDetailsActivity)
				&& URLUtil.isValidUrl(ICON_URL)) {
			com.squareup.picasso.Picasso.with(contactDetailsActivity)
					.load(ICON_URL)
					.placeholder(getResources().getDrawable(
							R.drawable.loading))
					.error(getResources()
							.getDrawable(R.drawable.ic_launcher))
					.resize(icon_side_lenght / 2, icon_side_lenght / 2).centerInside()
					.into(header_icon);
		} else {
			header_icon.setVisibility(View.GONE);
		}

	}

	/**
	 * Reuses the image_pick_options layout as a contact action menu: two of its buttons are
	 * relabelled Send SMS and Place a Call, the video and audio ones are hidden, and each listener
	 * gets the dialog to dismiss and the number to act on.
	 */
	void showOptionsDialog(String number) {

		Dialog dialog = new Dialog(contactDetailsActivity);
		dialog.setTitle("Pick an option");
		dialog.setContentView(R.layout.image_pick_options);
		dialog.show();
		LinearLayout mainLayout = (LinearLayout) dialog
				.findViewById(R.id.mainregitrationFailedLayout);
		ViewTypefaceHelper.applyTypeface(mainLayout);
		Button takePhotoBtn = (Button) dialog
				.findViewById(R.id.alertTakePhoto);
		Button pickFromGalleryBtn = (Button) dialog
				.findViewById(R.id.alertPickFromGallery);
		Button recordVideoBtn = (Button) dialog
				.findViewById(R.id.alertRecordVideo);
		Button cancelBtn = (Button) dialog.findViewById(R.id.alertCancelBtn);
		Button recordAudio = (Button) dialog.findViewById(R.id.alertRecordAudio);

		takePhotoBtn.setText("Send SMS");
		pickFromGalleryBtn.setText("Place a Call");
		recordVideoBtn.setText(messages.getEVIDENCE_VIDEO());
		cancelBtn.setText(messages.getCANCEL_BUTTON());
		recordAudio.setText("Record Audio");

		recordAudio.setVisibility(View.GONE);
		recordVideoBtn.setVisibility(View.GONE);

		takePhotoBtn.setOnClickListener(new SendSmsClickListener(this, dialog,
				number));

		pickFromGalleryBtn.setOnClickListener(new PlaceCallClickListener(this,
				dialog, number));

		cancelBtn.setOnClickListener(new CancelOptionsClickListener(this,
				dialog));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.contactDetailsActivity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set here because showOptionsDialog reads its button labels from it.
		messages = MCSApplication.textMessages;

	}

	public void setContact(SafetyItem item) {
		this.contact = item;
	}

	public void setTab(Tab tab) {
		this.tab = tab;
	}

	/**
	 * Builds a send intent for one recipient with an empty subject and a body naming the contact
	 * and the current address, then lets the user pick the mail app from a chooser.
	 */
	protected void sendEmail(String email) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setType("vnd.android.cursor.item/email");
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi "
				+ contact.getTitle() + ", My current location is " + address);
		startActivity(Intent.createChooser(intent, "Send mail using..."));
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new task runs on every resume, so the address is looked up again each time the screen
		// returns.
		new ReverseGeocodeTask(this).execute();
	}

}
