/*
 * Builds the welcome screen from the WELCOME_PAGE client parameter: its HTML value goes in a
 * WebView and its sub-parameters become the list of options. A tap dispatches on the option's
 * SP_CODE. LOGIN opens UserLoginActivity with the option attached, and REGISTER opens
 * CitizenRegistrationActivity. GUEST either stores the default guest settings and goes straight to
 * MainActivity in a fresh task, or records only the guest role and opens
 * AnonymousRegistrationActivity.
 */
package council.belfast.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class LoginOptionsActivity extends BaseActivity implements
OnItemClickListener {

	// List view
	ListView listView;
	WebView webView;
	Context context;
	ArrayList<SUB_PARAM> options;
	private SharedPreferences prefs;
	private CLIENT client;

	/**
	 * Requires DEF_GUEST_USER_ID to parse as an int. If it does not, NumberFormatException is
	 * thrown before anything is committed.
	 */
	private void loginAsGuest(CLIENT mclient) {

		AppLog.error(getClass(), "Default Guest User Id--->"
				+ mclient.getDEF_GUEST_USER_ID());
		Editor edit = prefs.edit();

		// Builds the role id "11" as a string; the anonymous-registration branch stores the same
		// value.
		String user_role_id =11+"";

		AppPreferences.setGuestUserId(this,	Integer.parseInt(mclient.getDEF_GUEST_USER_ID()));
		edit.putString("guest_user_council",
				mclient.getDEF_COUNCIL_ID());
		edit.putString("guest_user_region", mclient.getDEF_REGION_ID());
		edit.putString("guest_user_country", mclient.getDEF_COUNTRY_CODE());

		edit.putString("pref_user_role_id", user_role_id);
		edit.putString("User_Role", "GUEST");
		// commit() writes synchronously, so MainActivity sees the guest values when it starts.
		edit.commit();

		Intent i = new Intent(this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// NEW_TASK with CLEAR_TASK discards the existing task, so Back from MainActivity does not
		// return to this welcome screen.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.native_login_options_layout);

		RelativeLayout loginLayout=(RelativeLayout)findViewById(R.id.loginOptionsLayout);

		ViewTypefaceHelper.applyTypeface(loginLayout);

		context = this;
		prefs = PreferenceManager.
				getDefaultSharedPreferences(context);
		listView = (ListView) findViewById(R.id.login_options_list);
		webView	=	(WebView)findViewById(R.id.webViewTxt);
		CLIENT_PARAMS clientparams=	AppUtils.getClientParams(context);

		options=(ArrayList<SUB_PARAM>) clientparams.getWELCOME_PAGE().getSUB_PARAMS();
		
		if(MCSApplication.backgroundColour!=null && !MCSApplication.backgroundColour.isEmpty()){
			findViewById(R.id.loginOptionsLayout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			webView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}

		listView.setOnItemClickListener(this);

		String data	=	clientparams.getWELCOME_PAGE().getVALUE();

		// When custom tab backgrounds are on, the HTML is wrapped with the font head style so the
		// WebView uses the bundled font; otherwise the raw value is loaded.
		if(MCSApplication.customTabsBg){
			data = "<html>"+MCSApplication.fontHeadStyle+"<body>"+clientparams.getWELCOME_PAGE().getVALUE()+"</body></html>";
		}
		
		webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
		
		listView.setAdapter(new LoginOptionsAdapter(context, options, false));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {

		// The client is reloaded on every tap rather than kept from onCreate.
		client = AppUtils.getClient(context);

		SUB_PARAM optionObject	=	options.get(position);
		AppLog.warn(getClass(), "==optionObject===" + optionObject.getSP_CODE());
		// Options with a null SP_CODE only produce a warning log; codes other than the three
		// handled do nothing.
		if(optionObject.getSP_CODE()!=null){
		if (optionObject.getSP_CODE().equals("LOGIN") ) {
			Intent login = new Intent(context,
					UserLoginActivity.class);
			login.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// This putExtra overload needs SUB_PARAM to be Serializable or Parcelable.
			login.putExtra("LOGIN_INFO", optionObject);
			startActivity(login);
		}else if (optionObject.getSP_CODE().equals("REGISTER")) {
			
			Intent intent	=	new Intent(context, CitizenRegistrationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		} else if (optionObject.getSP_CODE().equals("GUEST")) {

		
			// Direct guest login needs the default council, country and region ids to be non-null.
			// The guest user id is not checked here, but loginAsGuest parses it.
			if(client.getDEF_COUNCIL_ID()!=null && client.getDEF_COUNTRY_CODE()!=null && client.getDEF_REGION_ID()!=null){
				loginAsGuest(client);
			}else{
				
				Editor edit = prefs.edit();
				
				String user_role_id =11+"";

				edit.putString("pref_user_role_id", user_role_id);
				edit.commit();
				Intent intent	=	new Intent(context, AnonymousRegistrationActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}

		}else{
			
			AppLog.warn(getClass(), "==No Valid SP Value===");
		}

	}



	@Override
	protected void onResume() {
		super.onResume();
	}
}
