/*
 * Shows the details of one nearby category entry under a header styled from the tab it was opened
 * from. onCreate reads the tab, the entry and the user's coordinates from the extras
 * CategoryDetailsListener writes, then populateViews styles the header, sets labels from the
 * shared text messages and fills the value fields. The entry and coordinates stay in package
 * fields so CategoryDirectionsListener can read them when the directions button is pressed.
 */
package council.belfast.app.safetyapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.COUNCIL_INFO_DET;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

public class NearByCategoryDetails extends FragmentActivity {
	private Tab tab;
	COUNCIL_INFO_DET categoryInfo;
	String currentLat;
	String currentLng;
	

	/**
	 * Relies on setContentView and the extras read in onCreate, since every view is looked up in
	 * the content layout and filled from tab and categoryInfo.
	 */
	private void populateViews() {
		RelativeLayout headerView = (RelativeLayout) findViewById(R.id.nestedtabs_header);
		TextView title = (TextView) findViewById(R.id.home_frag_title);
		ImageView iconView = (ImageView) findViewById(R.id.header_icon);
		// Empty defaults make the colour checks below fall back to the app background and white
		// text when there is no tab.
		String iconStr = "";
		String bgColor ="";
		String textColor="";
		TEXT_MESSAGES message = MCSApplication.textMessages;
		if (tab != null) {
			iconStr = tab.getICON_URL();
			bgColor = tab.getTAB_BG_COLOR();
			textColor = tab.getTAB_TEXT_COLOR();
		}

		DisplayMetrics display = getResources().getDisplayMetrics();
		int screenHeight = display.heightPixels;
		// The header is a tenth of the screen height, e.g. 1920 px gives 192 px, and the icon is
		// resized to half that, 96 px square.
		int header_height = (int) (screenHeight * .1);
		title.setText(tab.getTAB_NAME());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, header_height);
		layoutParams.setMargins(0, 0, 0, 1);
		headerView.setLayoutParams(layoutParams);
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so tab
		// colours must be in a form it accepts, such as #RRGGBB.
		if (bgColor != null && !bgColor.isEmpty())
			headerView.setBackgroundColor(Color.parseColor(bgColor));
		else
			headerView.setBackgroundColor(Color.parseColor(MCSApplication.tabSelectBackground));

		if (textColor != null && !textColor.isEmpty()) {
			title.setTextColor(Color.parseColor(textColor));
			iconView.setColorFilter(Color.parseColor(textColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
		} else {
			title.setTextColor(Color.WHITE);
			iconView.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
		}
		// The icon is loaded with Picasso only when the device is online and the tab's icon URL is
		// valid; otherwise the icon view is hidden.
		if(AppUtils.isNetworkAvailable(this) && URLUtil.isValidUrl(iconStr))
		com.squareup.picasso.Picasso.with(this).load(iconStr).placeholder(getResources().getDrawable(R.drawable.loading))
				.error(getResources().getDrawable(R.drawable.ic_launcher)).resize(header_height / 2, header_height / 2).centerInside().into(iconView);
		else
		iconView.setVisibility(View.GONE);
		
		// Category related
		TextView nameLabel = (TextView)findViewById(R.id.category_name_label);
		TextView phoneLabel = (TextView)findViewById(R.id.category_phone_label);
		TextView emailLabel = (TextView)findViewById(R.id.category_email_label);
		TextView addressLabel = (TextView)findViewById(R.id.category_address_label);
		TextView detailsLabel = (TextView)findViewById(R.id.category_details_label);
		TextView furtherDetailsLabel = (TextView)findViewById(R.id.category_furtherdetails_label);
		// Label wording comes from the TEXT_MESSAGES held in MCSApplication rather than from the
		// layout.
		nameLabel.setText(message.getNEAR_BY_INFO_NAME());
		phoneLabel.setText(message.getNEAR_BY_INFO_PHONE());
		emailLabel.setText(message.getNEAR_BY_INFO_EMAIL());
		addressLabel.setText(message.getNEAR_BY_INFO_ADDRESS());
		detailsLabel.setText(message.getNEAR_BY_INFO_DETAILS());
		furtherDetailsLabel.setText(message.getNEAR_BY_INFO_FURTHER_DETAILS());
		
		TextView name = (TextView)findViewById(R.id.category_name_value);
		TextView phone = (TextView)findViewById(R.id.category_phone_value);
		TextView email = (TextView)findViewById(R.id.category_email_value);
		TextView address = (TextView)findViewById(R.id.category_address_value);
		TextView details = (TextView)findViewById(R.id.category_details_value);
		TextView furtherDetails = (TextView)findViewById(R.id.category_furtherdetails_value);
		
		Button directionsBtn = (Button)findViewById(R.id.catgory_directions_btn);
		if(textColor != null && !textColor.isEmpty())
			directionsBtn.setTextColor(Color.parseColor(textColor));
	    // A background resource of 0 removes the button's default background, leaving only its
	    // text, tinted with the tab colour when one is set.
	    directionsBtn.setBackgroundResource(0);
	  	directionsBtn.setOnClickListener(new CategoryDirectionsListener(this));
	  	
	  	// Each value is set only when present, so a null field keeps whatever text the layout
	  	// gives that view.
	  	if(categoryInfo.getNAME() != null)
	  		name.setText(categoryInfo.getNAME());
	  	if(categoryInfo.getPHONE() != null)
	  		phone.setText(categoryInfo.getPHONE());
	  	if(categoryInfo.getEMAIL() != null) {
	  		email.setText(categoryInfo.getEMAIL());
	  		// The email view becomes clickable only when an address exists.
	  		email.setOnClickListener(new EmailClickListener(this));
	  	}
	  	if(categoryInfo.getLOCATION() != null)
	  		address.setText(categoryInfo.getLOCATION());
	  	if(categoryInfo.getWEBURL() != null)
	  		details.setText(categoryInfo.getWEBURL());
		
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_cat_details_layout);
		// getActionBar exists from API level 11, so older devices skip hiding it.
		if (android.os.Build.VERSION.SDK_INT >= 11)
			getActionBar().hide();
		ViewTypefaceHelper.applyTypeface((LinearLayout)findViewById(R.id.parent_layout));
		// The coordinates arrive as strings and are passed on unparsed into the directions URL.
		if(getIntent() != null) {
			tab = (Tab) getIntent().getSerializableExtra("TAB_OBJECT") ;
			categoryInfo = (COUNCIL_INFO_DET) getIntent().getSerializableExtra("CATEGORY_OBJECT");
			currentLat = getIntent().getStringExtra("CURRENT_LOCATION_LATTITUDE");
			currentLng = getIntent().getStringExtra("CURRENT_LOCATION_LONGITUDE");
			AppLog.error(getClass(), "Lat:"+currentLat);
			AppLog.error(getClass(), "Long:"+currentLng);
		}
		populateViews();
		
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
