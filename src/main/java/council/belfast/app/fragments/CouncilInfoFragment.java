/*
 * Shows the council details screen. onCreate() picks the tab whose C_CODE contains
 * COUNCIL_DETAILS, loads that tab's stored form tree and fills councilDetails from the chosen
 * council. onCreateView() then builds the COUNCIL_DETAILS category page from that map into a view
 * kept in a static field shared by all instances. onResume() adds a CouncilMapFragment, whose
 * onActivityCreated() sets this fragment's map and calls setupMap() to place a marker at the
 * council location; onPause() and onDetach() clear map, so the next resume adds a new map. Item
 * clicks arrive through onViewClick(), and onStop() writes a usage record timed from onResume().
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.MCSApplication;
import council.belfast.app.TextItemView;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.COUNCIL;
import council.belfast.app.pojos.COUNCILS;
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
import java.util.Map;

public class CouncilInfoFragment extends Fragment implements ViewClickCallback{

	/**
	 * Set in onAttach(), before onCreate() uses it. It is package-visible so the dialog listeners
	 * can start activities through it.
	 */
	android.support.v4.app.FragmentActivity activity;
	/**
	 * Written by CouncilMapFragment once its map is ready. addMapFragment() treats null as meaning
	 * no map is present yet.
	 */
	com.google.android.gms.maps.GoogleMap map;
	private DataFileLoader formHelper;
	private CouncilInfoFragment self;
	private CLIENT client;
	private String tabBgColor, headerFontColor, homeIconUrl;
	private Tabs tabs;
    private com.google.android.gms.maps.UiSettings uiSettings;
	private ROOT_COMPONENT rootComponent = new ROOT_COMPONENT();
	private CATEGORY category;
	/**
	 * Filled by buildCouncilDetails(), which runs in onCreate() and again for each page in
	 * onCreateView(). The same map is reused, so put() overwrites entries, and when no council is
	 * found the entries from an earlier run stay.
	 */
	private Map<String, String> councilDetails = new HashMap<String, String>();
	private Tab tab;
	private long startTime;
	TEXT_MESSAGES messages;
	private FormViewBuilder pageBuilder;
	/**
	 * Static, so it outlives fragment instances. onCreateView() detaches it from its old parent
	 * and then replaces it with a freshly inflated layout.
	 */
	private static View cachedInfoView = null;

	/**
	 * Given to the login-required dialog, so pressing OK there sends the user back to tab 0.
	 */
	DialogInterface.OnClickListener dismissListener = new CouncilDismissListener(this);

	/**
	 * Builds a storage suffix from the client's default country, region and council ids, then
	 * loads the COUNCILS stored under that suffix. It returns the first council whose COUNCIL_ID
	 * equals the default council id, or null when none matches.
	 */
	private COUNCIL findCouncil() {
		COUNCIL currentCouncil = null;
		String extraCode = council.belfast.app.utils.AppUtils.getRegionSuffix(client.getDEF_COUNTRY_CODE(), client.getDEF_REGION_ID(), client.getDEF_COUNCIL_ID(), activity);
		AppLog.error(getClass(), "extraCode:"+extraCode);
		AppLog.error(getClass(), ""+client.getDEF_COUNCIL_ID());


		AppLog.error(getClass(), ""+client.getDEF_COUNTRY_CODE());
		AppLog.error(getClass(), ""+client.getDEF_REGION_ID());

		COUNCILS councils = (COUNCILS) ObjectStorage.loadObject(COUNCILS.class.getSimpleName(), activity, extraCode);
		// Reads element 0, so the stored list must not be empty when this runs.
		AppLog.error(getClass(), "address:"+councils.getCOUNCILS().get(0).getADDRESS());
		for (int i = 0; i < councils.getCOUNCILS().size(); i++) {
			// A null default id never matches. buildCouncilDetails() only calls this method when
			// all three default ids are non-null.
			if (client.getDEF_COUNCIL_ID() != null && 
					councils.getCOUNCILS().get(i).getCOUNCIL_ID().equals(client.getDEF_COUNCIL_ID())) {
				AppLog.error(getClass(), "client.getDEF_COUNCIL_ID()===="+client.getDEF_COUNCIL_ID());
				currentCouncil = councils.getCOUNCILS().get(i);
				break;
			}
		}
		return currentCouncil;
	}



	/**
	 * mapFragment, location and address are package-visible so that CouncilMapFragment and
	 * setupMap() can read them.
	 */
	SupportMapFragment mapFragment;
	/**
	 * Stays null unless the council has both coordinates. onViewClick() treats null as meaning no
	 * council details.
	 */
	LatLng location;
	String address;

	/**
	 * Runs only while no map is held. onDetach() and onPause() clear map, so a later call adds a fresh map
	 * fragment. Any exception from the transaction is only printed, and the screen then has no
	 * map.
	 */
	private void addMapFragment() {
		if (map == null) {
			mapFragment = new CouncilMapFragment(this);
			try {
				android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
				ft.replace(R.id.frame_council_map, mapFragment);
				ft.commit();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called by CouncilMapFragment only after map is non-null. A marker is added only when both
	 * address and location are known.
	 */
	final void setupMap() {
		uiSettings = map.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setMyLocationButtonEnabled(true);
		if (address != null && location != null) {
			map.addMarker(new MarkerOptions().position(location)
					.title(address)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))).showInfoWindow();

			// Jumps straight to zoom 20 and then animates out to zoom 17, so the view eases back
			// from a close-up onto the marker.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 20));
			map.animateCamera(CameraUpdateFactory.zoomTo(17));
		}
	}

	/**
	 * Uses the client's default council when all three default ids are set, and otherwise the
	 * council chosen in the app. CONTACT_POINT is also filled with the council name, and Map gets
	 * an empty value.
	 */
	private Map<String, String> buildCouncilDetails(){
		COUNCIL council = null;
		if (client.getDEF_COUNTRY_CODE() != null && client.getDEF_COUNCIL_ID() != null && client.getDEF_REGION_ID() != null) {
			council = findCouncil();
		}	
		else {
			council = AppUtils.getSelectedCouncil(activity);
		}

		if (council != null) {
			councilDetails.put("COUNCIL_NAME", council.getCOUNCIL_NAME());
			councilDetails.put("CONTACT_POINT", council.getCOUNCIL_NAME());
			councilDetails.put("ADDRESS", council.getADDRESS());
			councilDetails.put("POST_CODE", council.getPOST_CODE());
			councilDetails.put("PHONE_NUMBER", council.getPHONE_NUMBER());
			councilDetails.put("WEBSITE_URL", council.getWEBSITE_URL());
			councilDetails.put("Map", "");
			String strLatitude = council.getLATITUDE();
			String strLongitude = council.getLONGITUDE();
			address = council.getADDRESS();
			AppLog.error(getClass(), "council address:"+address);
			// Both coordinates must be non-empty; for example, "51.5" and "-0.12" give
			// LatLng(51.5, -0.12). Text that is not numeric makes Double.parseDouble throw
			// NumberFormatException.
			if (strLatitude != null && !strLatitude.equals("") && strLongitude != null && !strLongitude.equals("")) {
				LatLng position = new LatLng(Double.parseDouble(strLatitude), Double.parseDouble(strLongitude));
				location = position;
			}

		}

		return councilDetails; 
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View infoView = null;
		AppUtils.updateLastLocation(activity);
		String loginRequired=null;
		Bundle bundle = getArguments();
		// The dialog is shown only when the IS_LOGIN_REQUIRED argument equals "1" (ignoring case)
		// and the stored user id is 0. The view is built either way.
		if(bundle != null && bundle.getString("IS_LOGIN_REQUIRED") != null){
			loginRequired = bundle.getString("IS_LOGIN_REQUIRED");
		}
		if(loginRequired != null && !loginRequired.isEmpty() && loginRequired.equalsIgnoreCase("1")){
			int userId = AppPreferences.getUserId(activity);
			if(userId == 0){
				TEXT_MESSAGES messages = MCSApplication.textMessages;
				DialogHelper helper = new DialogHelper(activity);
				helper.showDialog(messages.getMESSAGES_VIEW_TITLE(),
						messages.getCOMMON_ALERT_LOGIN_REQUIRED(), messages.getOK_BUTTON(), dismissListener);
			}

		}

		// the view is kept across instances, so detach it from its old parent first
		if(cachedInfoView != null) {
			ViewGroup parentViewGroup = (ViewGroup) cachedInfoView.getParent();
		    if (parentViewGroup != null) {
		        parentViewGroup.removeView(cachedInfoView);
		    }
		    
			android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();    
			ft.commit();  
		}

		try {
			// Takes the first category whose C_CODE is COUNCIL_DETAILS. If none matches, category
			// keeps the value set in onCreate().
			for (int i = 0; i < rootComponent.getFORMS().getCATEGORIES().size(); i++) {

				if (rootComponent.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("COUNCIL_DETAILS")) {
					category = rootComponent.getFORMS().getCATEGORIES().get(i);
					break;
				}
			}

			// Each page gets a view, but each pass overwrites infoView, so only the last page's
			// view is added below.
			for (int i = 0; i < category.getPAGES().size(); i++) {
				infoView = pageBuilder.createPageView(category.getPAGES().get(i), category.getPAGES().get(i).getP_NAME(), buildCouncilDetails(), tabBgColor, headerFontColor, homeIconUrl);

			}

			LayoutInflater infoInflater = inflater;	
			// Any exception in this block is only printed. The method then returns whatever
			// cachedInfoView holds, which can be null or the view of an earlier instance.
			infoView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container.
			cachedInfoView = infoInflater.inflate(R.layout.council_info_layout, container, false);
			LinearLayout viewHolder = (LinearLayout)cachedInfoView.findViewById(R.id.dynamic_view);
			viewHolder.addView(infoView);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cachedInfoView;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a support FragmentActivity, or this cast throws ClassCastException.
		this.activity = (android.support.v4.app.FragmentActivity) activity;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The tab lookup below takes the first tab whose C_CODE contains COUNCIL_DETAILS. Its F_ID
		// becomes the storage suffix "_" + F_ID; with no match the suffix is "_null" by string
		// concatenation.
		self = this;        
		pageBuilder = new FormViewBuilder(activity, self);
		formHelper = new DataFileLoader(activity);
		tabs = AppUtils.getTabs(activity);
		messages = AppUtils.getTextMessages(activity);
		client = AppUtils.getClient(activity);
		String extraCode = null;
		for (int i = 0; i < tabs.getTABS().size(); i++) {
			AppLog.error(getClass(), ""+tabs.getTABS().get(i).getTAB_NAME());
			if (tabs.getTABS().get(i).getC_CODE() != null && 
					tabs.getTABS().get(i).getC_CODE().contains("COUNCIL_DETAILS")) {
				extraCode = tabs.getTABS().get(i).getF_ID();

				tabBgColor = tabs.getTABS().get(i).getTAB_BG_COLOR();
				headerFontColor = tabs.getTABS().get(i).getHEADER_FONT_IMAGE_COLOR();
				homeIconUrl = tabs.getTABS().get(i).getHOME_ICON_URL();
				this.tab = tabs.getTABS().get(i);
				break;
			}
		}

		AppLog.error(getClass(), ""+tabBgColor);
		AppLog.error(getClass(), ""+headerFontColor);
		AppLog.error(getClass(), ""+homeIconUrl);
		AppLog.error(getClass(), "--------------------------------------Extracode:"+extraCode);
		rootComponent = (ROOT_COMPONENT) ObjectStorage.loadObject(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + extraCode);
		// Reset to an empty CATEGORY; onCreateView() replaces it with the matching category.
		category = new CATEGORY();

		// Runs here so that location and address are already set when onResume() adds the map and
		// setupMap() reads them.
		buildCouncilDetails();
	}


	@Override
	public void onViewClick(View view) {
		// A missing location blocks every item click, including the website link.
		if (location == null) {
			Toast.makeText(activity, "No Council details found...", Toast.LENGTH_SHORT).show();
		}else {
			// The clicked view must be a TextItemView. When online, only the WEBSITE_URL item does
			// anything.
			TextItemView textView = (TextItemView)view;		
			boolean connected = AppUtils.isNetworkAvailable(activity);
			if(connected){ 
				if (textView.getI_CODE().equalsIgnoreCase("WEBSITE_URL")) {
					String url = textView.getText().toString();
					android.support.v4.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();						
					// A web view fragment already tagged APEX_WEBVIEW is reused as it is; url is
					// passed only when a new one is created.
					WebViewFragment webViewFragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("APEX_WEBVIEW");
					if (webViewFragment == null) {
						webViewFragment = WebViewFragment.newInstance(activity, url);
					}

					ft.replace(R.id.realtabcontent, webViewFragment, "APEX_WEBVIEW");
					// Adding to the back stack lets Back return to the council screen.
					ft.addToBackStack("APEX_WEBVIEW");
					ft.commit();
				}
			}else {
				// OK opens the wireless settings, and Cancel only closes the dialog.
				showConfirmDialog(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new OpenWirelessSettingsListener2(this), new CancelListener(this));
			}

		}
	}

	/**
	 * The button labels come from messages, so onCreate() must have run first.
	 */
	public void showConfirmDialog(String title, String message,android.content.DialogInterface.OnClickListener buttonListener,android.content.DialogInterface.OnClickListener cancelListener){
		AlertDialog confirmDialog = new AlertDialog.Builder(activity)
		.setTitle(title)
		.setMessage(message)			
		.setPositiveButton(messages.getOK_BUTTON(), buttonListener)
		.setNegativeButton(messages.getCANCEL_BUTTON(), cancelListener)	
		.show();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.map = null;
	}


	@Override
	public void onStop() {
		super.onStop();
		ContentValues values = new ContentValues();
		// startTime comes from onResume(). For example, onResume() at 1,000,000 ms and this call at 1,045,000 ms
		// give an active_time of 45,000. The two clock reads can differ by a millisecond, and
		// without an earlier onResume() startTime is 0.
		values.put("active_time", System.currentTimeMillis() - startTime);
		values.put("end_ts", System.currentTimeMillis());
		values.put("start_ts", startTime);
		values.put("type", "TAB");
		// type_pk is left out when no COUNCIL_DETAILS tab was found.
		if (tab != null) {
			values.put("type_pk", tab.getTAB_ID());	
		}			
		AppUtils.saveUsageRecord(activity, values);	
	}


	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPause() cleared map, so each resume replaces the frame's content with a new map
		// fragment.
		addMapFragment();
		startTime = System.currentTimeMillis();

	}

	@Override
	public void onPause() {
		super.onPause();
		map = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
