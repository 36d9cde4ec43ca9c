/*
 * Collects an address from five text fields and checks it before a geocoding lookup. On start the
 * fields are filled from the launching intent's extras or, when every extra is empty, from the
 * stored user address and the country matching the saved country code. The Find button requires at
 * least two of street, city and post code before starting ReverseGeocodeTask2; Cancel just closes
 * the screen. buildAddressQuery and geocodeAddress turn the fields into a geocode request and
 * parse the JSON reply into REVERSEGEOCODING with Gson.
 */
package council.belfast.app.gps;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import council.belfast.app.BaseActivity;
import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.REVERSEGEOCODING;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FindAddressActivity extends BaseActivity implements View.OnClickListener{

	EditText addressNumberEdit;
	EditText streetEdit;
	EditText cityEdit;
	EditText countryEdit;
	EditText postCodeEdit;
	TextView addressNumberLabel;
	TextView streetLabel;
	TextView cityLabel;
	TextView countryLabel;
	TextView postCodeLabel;
	Button findButton;
	Button cancelButton;
	private ToggleButton toggleLocation;
	/**
	 * Localised labels, titles and button texts; loaded in onCreate before any label, alert or
	 * validation message reads it.
	 */
	TEXT_MESSAGES messages;
	/**
	 * Country name found for the saved country code; set only by the onCreate prefill and appended
	 * by buildAddressQuery.
	 */
	String countryName;
	/**
	 * Shows a one-button alert whose OK button cancels the dialog through DialogCancelListener.
	 */
	private void showMessage(CharSequence msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(FindAddressActivity.this);
		builder.setTitle(messages.getCOMMON_MESSAGE());
		builder.setMessage(msg);
		builder.setPositiveButton(messages.getOK_BUTTON(), new DialogCancelListener(this));
		builder.show();
	}
	/**
	 * Joins number, street, city, post code and country with ",+", trimming each and turning every
	 * space into "+"; e.g. number "1", street "a b", city "c", others empty gives "1,+a+b,+c,+,+".
	 */
	final String buildAddressQuery(){
		String address = addressNumberEdit.getEditableText().toString().trim().replace(
				" ", "+") +  ",+" + streetEdit.getEditableText().toString().trim().replace(
						" ", "+") + ",+" + cityEdit.getEditableText().toString().trim().replace(
								" ", "+") + ",+" + postCodeEdit.getEditableText().toString().trim().replace(
										" ", "+") + ",+" + countryEdit.getEditableText().toString().trim().replace(
												" ", "+");
		// The empty check uses the untrimmed country text, so a country field of only spaces
		// counts as filled and countryName is not appended; when it is appended it follows the
		// last ",+" directly.
		if (countryEdit.getEditableText().toString().isEmpty() && countryName != null) {
			address +=countryName;	
		}
		return address;
	}
	/**
	 * Sends a GET to the configured geocode URL and returns the parsed reply, or null if the
	 * request, the read or the parsing throws.
	 */
	public REVERSEGEOCODING geocodeAddress(String address) {
		AppLog.error(FindAddressActivity.class, "Address is:" + address);
		// build simple api string
		REVERSEGEOCODING result = null;
		// The region parameter comes from the saved "user_selected_country_code", or is empty when
		// none is stored.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		try {
			URL url = new URL(
					council.belfast.app.config.AppConfig.geocodeBaseUrl
+ "?address="
							+ address
							+ "&key="+
							""
							+ "&region="+sp.getString("user_selected_country_code", ""));

			AppLog.error(getClass(), "--google_api_address--" + url);
			// create a connection to the server
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoOutput(false);
			// Reading the response gives up after 10 seconds, which ends in the catch block and a
			// null result.
			connection.setReadTimeout(10000);
			connection.connect();
			// read output from server
			InputStream stream = connection.getInputStream();
			BufferedReader bufferedStream = new BufferedReader(
					new InputStreamReader(stream));
			com.google.gson.Gson gson = new com.google.gson.Gson();
			// Gson reads straight from the stream, so the JSON is parsed as it arrives instead of
			// being buffered into a string first.
			result = gson.fromJson(bufferedStream,
					REVERSEGEOCODING.class);
			// This status check only decides whether to log the first formatted address; the
			// result is returned whatever its status.
			if (result != null&&result.getStatus()!=null	&&result.getStatus().equalsIgnoreCase(messages.getOK_BUTTON())){
				
				AppLog.error(FindAddressActivity.class, "=========find address======" + result.getResults().get(0).getFormatted_address());
			}
		} catch (Exception e) {
			// Any failure is only printed, so callers must treat a null return as "no result".
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(FindAddressActivity.this, v);
		switch (v.getId()) {
		case R.id.btnFindLocation:

			
			String strCity=cityEdit.getEditableText().toString();
String strCountry=countryEdit.getEditableText().toString();
String street=streetEdit.getEditableText().toString();
String postCode=postCodeEdit.getEditableText().toString();

// The four checks together pass only when at least two of street, city and post code are
// non-empty; e.g. city alone passes the first three checks and fails the fourth. The texts are not
// trimmed, so a field holding only spaces counts as filled.
if(street.isEmpty() &&strCity.isEmpty() && postCode.isEmpty()){
	showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
}else{
if(strCity.isEmpty() && postCode.isEmpty()){
	showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
}else{
	if(street.isEmpty() && strCity.isEmpty()){
		showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
				}else{
if(street.isEmpty() && postCode.isEmpty()){
	showMessage(messages.getFIND_ADD_ERROR_MESSAGE());
					}else{
		
			// Reached only after all four checks pass.
			new ReverseGeocodeTask2(this).execute();
			}}}}

			break;
		case R.id.btnCancel:
			// Closes the screen without starting a lookup or setting a result.
			finish();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_address);
		// Colours and header height come from app-wide settings in MCSApplication.
		findViewById(R.id.tableLayout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		ViewTypefaceHelper.applyTypeface((RelativeLayout) findViewById(R.id.findAddressParentLayout));
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.topLayout);
		RelativeLayout.LayoutParams topLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		topLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		topLayout.setLayoutParams(topLayoutParam);
		// Must run before the labels below and any alert are set, as they all read messages.
		messages = AppUtils.getTextMessages(this);
		addressNumberEdit = (EditText) findViewById(R.id.edtAddressNumber);
		streetEdit = (EditText) findViewById(R.id.edtStreet);
		cityEdit = (EditText) findViewById(R.id.edtCity);
		postCodeEdit = (EditText)findViewById(R.id.edtPin);
		countryEdit = (EditText) findViewById(R.id.edtCountry);
		((TextView) findViewById(R.id.use_home_location)).setText(messages.getFIND_ADD_HOME_LABEL());
		
	((RelativeLayout) findViewById(R.id.findAddressParentLayout)).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
	((TableLayout) findViewById(R.id.tableLayout)).setBackgroundColor(Color.parseColor("#FFFFFF"));
			toggleLocation=(ToggleButton) findViewById(R.id.toggle_loc);
		toggleLocation.setChecked(true);
		AppLog.error(getClass(), "Is intent present:" + getIntent());
		if(getIntent()!=null){
			String address_no=getIntent().getStringExtra("address_number");
			String street=getIntent().getStringExtra("street_name");
			String city=getIntent().getStringExtra("city");
			String country=getIntent().getStringExtra("country");
			String postcode=getIntent().getStringExtra("post_code");
			AppLog.error(getClass(), "address_no:" +address_no);
			AppLog.error(getClass(), "street_name:" +street);
			AppLog.error(getClass(), "city:" + city);
			AppLog.error(getClass(), "country:" + country);
			AppLog.error(getClass(), "post_code:" + postcode);
			// Treats null and empty extras alike; only when all five are missing is the form
			// filled from the stored user address.
			if((address_no==null || address_no.isEmpty()) && 
					(street==null || street.isEmpty())  && 
					(city==null || city.isEmpty())  && 
					(country==null || country.isEmpty())  && 
					(postcode==null || postcode.isEmpty())
					){
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
				addressNumberEdit.setText(AppPreferences.getUserAddr1(this));
				streetEdit.setText(AppPreferences.getUserAddr2(this));
				cityEdit.setText(AppPreferences.getUserCity(this));
				postCodeEdit.setText(AppPreferences.getUserPostcode(this));
				USER_COUNTRIES countryList = AppUtils.getUserCountries(this);
				AppLog.error(getClass(), "Country code====" + sp.getString("user_selected_country_code", ""));
				// Finds the first country whose code matches the saved code ignoring case; with no
				// match country keeps the extra's value and countryName stays unset.
				for(int i=0;i<countryList.getCOUNTRIES().size();i++){
					if(sp.getString("user_selected_country_code", "").equalsIgnoreCase(countryList.getCOUNTRIES().get(i).getCODE())){
						country=countryList.getCOUNTRIES().get(i).getNAME();
						countryName=countryList.getCOUNTRIES().get(i).getNAME();
						break;
					}
				}
				countryEdit.setText(country);
			}
			else
			{
// Extras given, so the toggle is shown off and the fields show exactly what the caller passed.
toggleLocation.setChecked(false);
			addressNumberEdit.setText(address_no);
			streetEdit.setText(street);
			cityEdit.setText(city);
			postCodeEdit.setText(postcode);
			countryEdit.setText(country);
			}
		}
	     findButton = (Button) findViewById(R.id.btnFindLocation);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		findButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		cancelButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		// Removes the buttons' default background so only the coloured text remains.
		findButton.setBackgroundResource(0);
		cancelButton.setBackgroundResource(0);
		addressNumberLabel = (TextView) findViewById(R.id.txtAddressNumber);
		streetLabel = (TextView) findViewById(R.id.txtStreet);
		cityLabel=(TextView)findViewById(R.id.txtCity);
		countryLabel = (TextView) findViewById(R.id.txtCountry);
postCodeLabel=(TextView)findViewById(R.id.txtPin);
		addressNumberLabel.setText(messages.getFIND_ADD_NUMBER());
streetLabel.setText(messages.getFIND_ADD_STREET());
cityLabel.setText(messages.getFIND_ADD_CITY());
postCodeLabel.setText(messages.getFIND_ADD_POST());
countryLabel.setText(messages.getFIND_ADD_COUNTRY());
findButton.setText(messages.getFIND_ADD_BUTTON_FIND());
  cancelButton.setText(messages.getFIND_ADD_BUTTON_CANCEL());
  messages = AppUtils.getTextMessages(FindAddressActivity.this);
findButton.setOnClickListener(this);
cancelButton.setOnClickListener(this);
	}
	/**
	 * A checked toggle refills the form from the stored user address; an unchecked one clears it.
	 */
	public void onToggleClicked(View v) {
		boolean on = ((ToggleButton) v).isChecked();		
		if (on) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			streetEdit.setText(AppPreferences.getUserAddr2(this));
			cityEdit.setText(AppPreferences.getUserCity(this));
			postCodeEdit.setText(AppPreferences.getUserPostcode(this));
			addressNumberEdit.setText(AppPreferences.getUserAddr1(this));
			String code="";
			USER_COUNTRIES countryList = AppUtils.getUserCountries(this);
			AppLog.error(getClass(), "Country code====" + sp.getString("user_selected_country_code", ""));
			AppLog.error(getClass(), "");
			// Without a break the last matching country wins; with none the country field is set
			// to an empty string.
			for(int i=0;i<countryList.getCOUNTRIES().size();i++){
				if(sp.getString("user_selected_country_code", "").equalsIgnoreCase(countryList.getCOUNTRIES().get(i).getCODE())){
					code=countryList.getCOUNTRIES().get(i).getNAME();

				}
			}
			countryEdit.setText(code);

		} else{ 
			// Only these four fields are cleared; the country field keeps its current text.
			cityEdit.setText("");
			postCodeEdit.setText("");
			streetEdit.setText("");
			addressNumberEdit.setText("");
		}
	}

	
}
