/*
 * Lets the user choose a location on a map and hands it back to the calling screen through
 * setResult, with the point, its address text and the geocoding response as extras. onCreate reads
 * the client configuration and any incoming location, builds the views and map, then runs the
 * first side-bar option; onResume connects the fused location client, and onConnected feeds one
 * fix into onLocationChanged. A set of mode flags (easy pick, pick location, home, custom address,
 * caller-supplied point, dragged marker) is shared by every handler and decides whether GPS fixes,
 * the dragged pin, the map centre or a geocoded address owns currentLatLng. The Done button runs
 * finishWithLocation, which either returns at once or reverse-geocodes the map centre first.
 */
package council.belfast.app.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.Gson;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.ITEM;
import council.belfast.app.pojos.LOCATION_DATA;
import council.belfast.app.pojos.LOC_SIDE_BAR;
import council.belfast.app.pojos.NEAR_BY_INCIDENTS;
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
import java.util.ArrayList;

/**
 * Shows the map for choosing a location.
 * The side menu offers the user's current location, picking a location, easy pick (centre pinned map),
 * finding an address and the user's home address.
 */
public class MCSMapActivity extends Activity implements LocationListener, View.OnClickListener,
GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener,
com.google.android.gms.location.LocationListener,
com.google.android.gms.maps.GoogleMap.OnCameraChangeListener, com.google.android.gms.maps.GoogleMap.OnMarkerDragListener, com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener,
MapInteractionListener{

	/**
	 * Inflated from gps_map_layout in onCreate; the map, buttons, cross image and text views are
	 * all looked up inside it, so it must exist before setupViews or initMap runs.
	 */
	private View gpsMapView;
	/**
	 * A MapView needs the activity lifecycle forwarded to it; onCreate, onResume, onPause and
	 * onDestroy below each pass their call on.
	 */
	private MapView mapView;
	ImageView crossImageView;
	/**
	 * Built in onCreate, connected in each onResume and disconnected in each onPause;
	 * setUpLocationClient builds a new one only if this is still null.
	 */
	private GoogleApiClient googleApiClient;
	private LocationRequest locationRequest;

	private static final LocationRequest DEFAULT_LOCATION_REQUEST = LocationRequest.create()
			.setInterval(5000L).setFastestInterval(16L).setPriority(100);

	boolean locationReceived;

	/**
	 * Structured address fields for the chosen place, filled either by geocodeAddress for the home
	 * address or from the address-search result in onActivityResult, and returned as the
	 * "custome_address" extra.
	 */
	private LOCATION_DATA mLocationData;
	DrawerLayout drawerLayout;
	private ListView drawerList;
	private ImageView menuButton;
	String addressName;
	/**
	 * Latest geocoding response for the selected point; finishWithLocation returns it as the
	 * "Object" extra. It is replaced by geocodeAddress, by onActivityResult and by the intent
	 * extra in onCreate.
	 */
	REVERSEGEOCODING reverseGeocoding = new REVERSEGEOCODING();
	float minDistance = 0;
	static final Handler uiHandler = new Handler();
	GoogleMap map;
	TextView addressText;

	private CLIENT client;
	/**
	 * Default header colour, replaced by the "tab_bg_color" extra when the caller sends one;
	 * Color.parseColor throws IllegalArgumentException if the string is not a colour it can parse.
	 */
	private String tabBgColor = MCSApplication.tabSelectBackground;
	private String tabTextColor = "#FFFFFF";

	/**
	 * These arrays run in parallel: index i in each holds a field of the i-th side-bar entry, in
	 * configuration order, and all are sized in onCreate.
	 */
	String[] menuTitles;
	String[] menuValues;
	String[] menuImageUrls;
	String[] menuCodes;
	/**
	 * Code of the first side-bar entry, run by handleDefaultOption at the end of onCreate.
	 */
	String defaultOption;
	/**
	 * Easy pick uses the map centre under the cross image as the selection; pick location uses the
	 * draggable pin. Both flags are read by finishWithLocation.
	 */
	boolean easyPickClicked = false, pickLocationClicked = false;
	boolean homeAddressSelected = false, customAddressSelected = false;
	private UiSettings uiSettings;
	NEAR_BY_INCIDENTS nearbyIncidents;
	/**
	 * True when the caller passed a point in "USER_SELECTED_VALUE"; while set, onLocationChanged
	 * redraws that point and never replaces it with a GPS fix.
	 */
	boolean isUserSelectedLocation = false;
	/**
	 * Markers added for nearby incidents; onToggleClicked removes each one and empties the list
	 * when the nearby toggle is switched off.
	 */
	ArrayList<Marker> nearbyMarkers = new ArrayList<Marker>();
	/**
	 * From the "I_NEARBY_REPORT" extra; only the value "1" allows nearby incidents to be fetched.
	 */
	String nearbyReportFlag;
	private CLIENT_PARAMS clientParams;
	private TextView copyrightText;
	TileOverlay tileOverlay;
	/**
	 * True only when the client's SHOW_NEARBY, NEARBY_BUTTON and DEFAULT_NEARBY_DISP settings are
	 * all "1"; computed once in onCreate.
	 */
	private boolean nearbyEnabled;
	/**
	 * Both start true and are read by showMapSettings to decide the starting state of the nearby
	 * and overlay toggles.
	 */
	boolean nearbyDefaultShown = true;
	boolean overlayDefaultShown = true;
	/**
	 * Set by onAtHomeClicked before the user check, so even when the "no address" alert is shown,
	 * later GPS fixes stop moving currentLatLng.
	 */
	boolean homeAddressRequested = false;
	/**
	 * Set when the pin is dropped after a drag; from then on onLocationChanged no longer moves the
	 * pin to new fixes.
	 */
	boolean markerDragged = false;
	static final LatLng defaultLatLng = new LatLng(53.551, 9.993);
	/**
	 * This activity, assigned at the start of onCreate; reverseGeocode, geocodeAddress and a()
	 * read preferences or build dialogs through it, so they depend on onCreate having run.
	 */
	Context context;
	/**
	 * The one pushpin marker; showLocationOnMap removes the old one before adding a new one, so at
	 * most one is on the map from this field.
	 */
	Marker marker;

	URL url;
	Bitmap bitmap,overlayBitmap=null;

	/**
	 * Address text for the selection, shown in addressText and as the pin title, and returned as
	 * the "address" extra.
	 */
	String currentAddress,pendingAddress;
	String[] menuBrandColours;
	TEXT_MESSAGES textMessages;
	/**
	 * The selected point that every handler reads and writes; which handler may overwrite it is
	 * decided by the mode flags above.
	 */
	LatLng currentLatLng,latLngCache;
	String brandColour;

	Runnable updateRunnable=new MarkerLoaderTask(this);

	/**
	 * onCreate posts message 0 with a 30000 ms (30 s) delay and onPause removes it; onResume does
	 * not post it again, so it only fires if the first run stays unpaused that long.
	 */
	final Handler timeoutHandler=new LocationUnavailableHandler(this);
	/**
	 * Blocking HTTP GET to the geocode URL with "latlng=lat,lng" and the region taken from the
	 * saved country code; Android forbids network calls on the main thread, so callers must run it
	 * in the background. The Gson-parsed response is returned whatever its status, and any failure
	 * in building, connecting or parsing yields null.
	 */
	final REVERSEGEOCODING reverseGeocode(double latitude, double longitude) {
		URL reverseGeocodeUrl;
		REVERSEGEOCODING reverseGeocoding=null;
		try {
			SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(context);
			reverseGeocodeUrl = new URL(council.belfast.app.config.AppConfig.geocodeBaseUrl + "?latlng=" + latitude + "," + longitude
					+"&key=YOUR_GOOGLE_MAPS_API_KEY&region="+sharedPreferences.getString("user_selected_country_code", ""));
			AppLog.error(getClass(), reverseGeocodeUrl.toString());

			HttpURLConnection myconnection =
					(HttpURLConnection) reverseGeocodeUrl.openConnection();

			myconnection.setRequestMethod("GET");
			myconnection.setDoOutput(false);
			// Read timeout of 10000 ms (10 s) for each read on the response stream.
			myconnection.setReadTimeout(10000);
			myconnection.connect();
			try {
				InputStream stream = myconnection.getInputStream();
				BufferedReader br =
						new BufferedReader(new InputStreamReader(stream));

				Gson gson =
						new Gson();
				reverseGeocoding=gson.fromJson(br, REVERSEGEOCODING.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
		return reverseGeocoding;
	}

	/**
	 * Alert with the common title and a single OK button. Only when the message equals the
	 * NO_LOCATION_AVAILABLE text does OK also finish the activity with RESULT_OK and an intent
	 * that carries no location extras.
	 */
	void showAlert(CharSequence message){
		AlertDialog.Builder builder =
				new AlertDialog.Builder(this);
		builder.setTitle(textMessages.getCOMMON_MESSAGE());
		builder.setMessage(message);

		builder.setPositiveButton(textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (textMessages.getNO_LOCATION_AVAILABLE().equals(message)) {

					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();

				}
			}
		});

		builder.show();
	}
	/**
	 * Does nothing while currentLatLng is null. Otherwise it jumps the camera to the point at zoom
	 * 18, then either places a fresh draggable pin titled with currentAddress or, in easy-pick
	 * mode, removes the pin and shows the cross so the map centre marks the choice.
	 */
	void showLocationOnMap(boolean shouldAnimate) {

		if(currentLatLng!=null){
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));
			AppLog.error(getClass(), "is Easy Picker Shown:"+crossImageView.isShown());
			AppLog.error(getClass(), "is Easy Picker clicked:"+easyPickClicked);
			if(!easyPickClicked){
				removeMarker();
				marker = map.addMarker(new MarkerOptions().position(currentLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
						.draggable(true));
				marker.setTitle(currentAddress);
				marker.showInfoWindow();
			}

			else{
				crossImageView.setVisibility(View.VISIBLE);
				removeMarker();
			}

			// An empty or null address leaves the previous text in place rather than blanking it.
			if(currentAddress!=null&&!currentAddress.isEmpty()){
				addressText.setVisibility(View.VISIBLE);
				addressText.setText(currentAddress);

			}


			// Fetches nearby incidents around the point. Because nearbyEnabled already requires
			// SHOW_NEARBY, NEARBY_BUTTON and DEFAULT_NEARBY_DISP to be "1", the fetch runs only
			// when all three are set and nearbyReportFlag is "1".
			if (client.getSHOW_NEARBY() != null && client.getSHOW_NEARBY().equals("1")) {
				if (client.getDEFAULT_NEARBY_DISP() != null && client.getDEFAULT_NEARBY_DISP().equals("1")) {
					if (nearbyReportFlag != null && nearbyReportFlag.equals("1")&&nearbyEnabled) {
						try {
							// The coordinates are passed as decimal strings built by string
							// concatenation of the doubles.
							new NearbyIncidentsTask(this).execute(""+currentLatLng.latitude,""+currentLatLng.longitude);

						} catch (Exception e) {}

					}
				}
			}


		}	}

	/**
	 * Runs the side-bar action whose code matches, ignoring case; an unknown code does nothing,
	 * and a null code throws NullPointerException. FIND_ADDR opens the address search with request
	 * code 100, which onActivityResult handles.
	 */
	private void handleDefaultOption(String default_option)
	{
		AppLog.error(getClass(), "default_option:"+default_option);
		AppLog.error(getClass(), "isUserSelectedLocation:"+isUserSelectedLocation);

		if((default_option.equalsIgnoreCase("CUR_LOC"))){
			onCurrentLocationClicked();
		} else if(default_option.equalsIgnoreCase("PICK_LOC")){
			onPickLocationClicked();
		} else if(default_option.equalsIgnoreCase("FIND_ADDR")){
			startActivityForResult(new Intent(MCSMapActivity.this, FindAddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 100);
			crossImageView.setVisibility(View.GONE);
		} else if(default_option.equalsIgnoreCase("AT_HOME")){
			onAtHomeClicked();
		} else if(default_option.equalsIgnoreCase("EASY_PICK")){
			onEasyPickClicked();
		}

	}
	/**
	 * Keeps the side drawer closed and disables the menu button; unlockDrawer undoes both.
	 */
	final void lockDrawer() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		menuButton.setEnabled(false);
	}

	final void unlockDrawer() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		menuButton.setEnabled(true);
	}
	/**
	 * Shown from onCreate when the GPS provider is off; it cannot be dismissed with Back, and its
	 * two buttons are handled by the separate listener objects passed in.
	 */
	private void showGpsDisabledDialog(){
		AlertDialog.Builder builder =
				new AlertDialog.Builder(this);
		builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
		.setCancelable(false)
		.setPositiveButton(textMessages.getOK_BUTTON(), new OpenLocationSettingsListener(MCSMapActivity.this))
		.setNegativeButton(textMessages.getCANCEL_BUTTON(), new DialogCancelListener2(MCSMapActivity.this));
		AlertDialog alert = builder.create();
		alert.show();

	}
	/**
	 * OK closes the dialog and asks for the current location again; with the
	 * "Unable to fetch current location..!" message it also ends the activity.
	 */
	void showPermissionDialog(String message){
		AlertDialog.Builder builder =
				new AlertDialog.Builder(this);
		// setCancelable(false) makes OK the only way out, so the listener's follow-up always runs.
		builder.setMessage(message)
		.setCancelable(false)
		.setPositiveButton(textMessages.getOK_BUTTON(), new LocationErrorDialogListener(MCSMapActivity.this, message));
		AlertDialog alert = builder.create();
		alert.show();

	}
	/**
	 * Sets the texts and tint of the header controls and wires Done to onClick, which leads to
	 * finishWithLocation. An empty tabTextColor falls back to white.
	 */
	private void setupViews() {

		Button doneButton = (Button)gpsMapView.findViewById(R.id.locationDoneButton);
		doneButton.setOnClickListener(this);
		doneButton.setText(textMessages.getDONE_BUTTON());
		// Resource 0 removes the button's default background so only the text shows on the header
		// colour.
		doneButton.setBackgroundResource(0);

		menuButton = (ImageView)gpsMapView.findViewById(R.id.locationMenuButton);
		menuButton.setOnClickListener(new DrawerToggleListener(MCSMapActivity.this));

		TextView mapTitle = (TextView)gpsMapView.findViewById(R.id.title_map);
		mapTitle.setText(textMessages.getLOC_MAP());
		ImageView infoButton = (ImageView)gpsMapView.findViewById(R.id.btnInfo);

		if(tabTextColor!=null&&!tabTextColor.isEmpty()){
			doneButton.setTextColor(Color.parseColor(tabTextColor));
			menuButton.setColorFilter(Color.parseColor(tabTextColor), PorterDuff.Mode.SRC_ATOP);
			mapTitle.setTextColor(Color.parseColor(tabTextColor));
			infoButton.setColorFilter(Color.parseColor(tabTextColor), PorterDuff.Mode.SRC_ATOP);
		}else{
			doneButton.setTextColor(Color.WHITE);
			menuButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			mapTitle.setTextColor(Color.WHITE);
			infoButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}

		// Every call resets the map to the standard type; the settings dialog can change it
		// afterwards.
		if(map!=null)
		{
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}



	}

	/**
	 * Gets the map once. The older getMap() call can return null when the map cannot be created
	 * yet, so this is called again from onResume and from the location handlers until it succeeds;
	 * setupMap runs only on the call that first obtains it.
	 */
	private void initMap(){
		if (map == null) {
			map = ((MapView) gpsMapView.findViewById(R.id.map)).getMap();
			if (map != null) {
				uiSettings = map.getUiSettings();
				map.setMyLocationEnabled(true);
				uiSettings.setMyLocationButtonEnabled(true);
				map.setOnMyLocationButtonClickListener((com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener) MCSMapActivity.this);
				setupMap();
			}
		}
	}

	/**
	 * Registers this activity for camera and drag events, sets the click and info-window handlers,
	 * and recentres on currentLatLng if one is already known.
	 */
	private void setupMap() {

		// Enable MyLocation Button in the Map
		uiSettings = map.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setMyLocationButtonEnabled(true);

		map.setMyLocationEnabled(true);
		map.setOnCameraChangeListener((com.google.android.gms.maps.GoogleMap.OnCameraChangeListener) MCSMapActivity.this);

		map.setOnMarkerDragListener((com.google.android.gms.maps.GoogleMap.OnMarkerDragListener) MCSMapActivity.this);

		if(map!=null&&currentLatLng!=null) map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));

		map.setOnMarkerClickListener(new MarkerClickListener(this));

		map.setInfoWindowAdapter(new InfoWindowAdapter(this));

		ITEM item=(ITEM)getIntent().getSerializableExtra("ITEM");

		if(item!=null
				&&item.getI_MAP_OVERLAY()!=null
				&&item.getI_MAP_OVERLAY().equals("1")) {
			
			copyrightText.setText(item.getI_MAP_COPYRIGHTS());
			copyrightText.setVisibility(View.VISIBLE);
			WmsTileProvider tileProvider = WmsOverlayFactory.buildWmsProvider(item);
			tileOverlay = map.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
		} else {
			copyrightText.setVisibility(View.GONE);
		}

	}
	/**
	 * Builds the location client only if onCreate has not already done so; onResume connects it
	 * right after.
	 */
	private void setUpLocationClient() {
		AppLog.error(getClass(), "setUpLocationClientIfNeeded==========>");
		if (googleApiClient == null) {
			googleApiClient = new GoogleApiClient.Builder(this)
			.addApi(LocationServices.API)
			.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
			.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
			.build();

		}
		AppLog.error(getClass(), "setUpLocationClientIfNeeded==========>"+googleApiClient.isConnected());
	}

	/**
	 * Hides an open info window before removing the marker from the map.
	 */
	final void removeMarker() {
		if (marker != null) {
			if (marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			}
			marker.remove();
		}
	}


	/**
	 * Done handler. The point is returned at once when easy pick is off and the cross is hidden,
	 * or when pick location was chosen; otherwise the map centre becomes currentLatLng and is
	 * handed to ReverseGeocodeTask, and the activity stays open here.
	 */
	private void finishWithLocation() {
		Intent intent = new Intent();
		AppLog.error(getClass(), "isEasyPickClicked:"+easyPickClicked);
		AppLog.error(getClass(), "isPickLocationClicked:"+pickLocationClicked);
		AppLog.error(getClass(), "isHomeAddress:"+homeAddressSelected);
		AppLog.error(getClass(), "isCustomAddress:"+customAddressSelected);

		if ((!easyPickClicked&&!crossImageView.isShown())||pickLocationClicked) {
			// Plain pick: point, address and geocoding response go back. With currentLatLng null
			// and no home or custom address, neither branch matches and the press does nothing.
			if(currentLatLng!=null&&!homeAddressSelected&&!customAddressSelected){
				AppLog.error(getClass(), "currentLatLng2:"+currentLatLng);
				intent.putExtra("location", new double[]{currentLatLng.latitude, currentLatLng.longitude});
				intent.putExtra("address", currentAddress);
				intent.putExtra("Object",reverseGeocoding);
				setResult(RESULT_OK, intent);
				finish();}
			else if((currentLatLng!=null&&homeAddressSelected)||customAddressSelected){
				AppLog.error(getClass(), "currentLatLng3:"+currentLatLng);
				intent.putExtra("location", new double[]{currentLatLng.latitude, currentLatLng.longitude});
				intent.putExtra("address", currentAddress);

				intent.putExtra("Object",reverseGeocoding);
				intent.putExtra("custome_address",mLocationData);
				setResult(RESULT_OK, intent);
				AppLog.error(getClass(), "---PLEASE POPULATE HOME ADDRESS---");
				finish();

			}

		} else {
			currentLatLng = map.getCameraPosition().target;
			try{
				new ReverseGeocodeTask(this).execute(currentLatLng);}catch(Exception e){}
			AppLog.error(getClass(), "currentLatLng1:"+currentLatLng);
		}
	}

	/**
	 * Builds the map settings dialog: map type buttons, a nearby-incidents toggle and a
	 * tile-overlay toggle, each row shown or hidden from the client settings and the "ITEM" extra.
	 */
	private void showMapSettings() {

		final Dialog mapSettingsDialog = new Dialog(MCSMapActivity.this);
		mapSettingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		mapSettingsDialog.setContentView(R.layout.map_settings_layout);
		mapSettingsDialog.show();
		mapSettingsDialog.setCancelable(true);
		LinearLayout parentLayout=(LinearLayout)mapSettingsDialog.findViewById(R.id.parent_layout);
		ViewTypefaceHelper.applyTypeface(parentLayout);
		final Button standardButton = (Button)mapSettingsDialog.findViewById(R.id.btnStandard);
		final Button satteliteButton = (Button)mapSettingsDialog.findViewById(R.id.btnSattelite);
		final Button hybridButton = (Button)mapSettingsDialog.findViewById(R.id.btnHybrid);
		Button cancelButton = (Button)mapSettingsDialog.findViewById(R.id.cancel);

		View firstDivider=(View)mapSettingsDialog.findViewById(R.id.first_divider);
		View secondDivider=(View)mapSettingsDialog.findViewById(R.id.second_divider);

		LinearLayout nearByLayout=(LinearLayout)mapSettingsDialog.findViewById(R.id.nearby_incidents_layout);
		TextView nearbyTextView = (TextView)mapSettingsDialog.findViewById(R.id.nearByIncidentsBtn);
		ToggleButton nearByToggleButton = (ToggleButton)mapSettingsDialog.findViewById(R.id.toggle_nearby);


		LinearLayout overlayLayout=(LinearLayout)mapSettingsDialog.findViewById(R.id.show_overlay_layout);
		TextView overlayTextView = (TextView)mapSettingsDialog.findViewById(R.id.mapoverlay_text);
		ToggleButton tileOverlayButton = (ToggleButton)mapSettingsDialog.findViewById(R.id.toggle_overlay);


		//Show Nearby or not
		if (client.getSHOW_NEARBY() != null && client.getSHOW_NEARBY().equalsIgnoreCase("1")
				&&client.getNEARBY_BUTTON() != null&&client.getNEARBY_BUTTON().equalsIgnoreCase("1")
				) {
			nearByLayout.setVisibility(View.VISIBLE);
			firstDivider.setVisibility(View.VISIBLE);
		}else{
			nearByLayout.setVisibility(View.GONE);
			firstDivider.setVisibility(View.GONE);
		}

		// The toggle starts on only if DEFAULT_NEARBY_DISP is also "1" (case-sensitive here) and
		// nearbyDefaultShown is still true.
		if (client.getSHOW_NEARBY() != null && client.getSHOW_NEARBY().equalsIgnoreCase("1")
				&&client.getNEARBY_BUTTON() != null&&client.getNEARBY_BUTTON().equalsIgnoreCase("1")
				&&client.getDEFAULT_NEARBY_DISP() != null&&client.getDEFAULT_NEARBY_DISP().equals("1")
				&&nearbyDefaultShown) 
		{

			nearByToggleButton.setChecked(true);
		}else{
			nearByToggleButton.setChecked(false);
		}


		//Show Tile Overlay
		ITEM item=(ITEM)getIntent().getSerializableExtra("ITEM");

		if(item!=null&&item.getI_MAP_OVERLAY()!=null&&item.getI_MAP_OVERLAY().equals("1")&&overlayDefaultShown) 
		{
			copyrightText.setText(item.getI_MAP_COPYRIGHTS());
			copyrightText.setVisibility(View.VISIBLE);
			overlayLayout.setVisibility(View.VISIBLE);
			tileOverlayButton.setChecked(true);
			secondDivider.setVisibility(View.VISIBLE);
		}else{
			copyrightText.setVisibility(View.GONE);
			overlayLayout.setVisibility(View.GONE);
			tileOverlayButton.setChecked(false);
			secondDivider.setVisibility(View.GONE);
		}

		standardButton.setBackgroundResource(0);
		satteliteButton.setBackgroundResource(0);
		hybridButton.setBackgroundResource(0);
		cancelButton.setBackgroundResource(0);
		standardButton.setText(textMessages.getMAP_VIEW_OPTION_STANDARD());
		satteliteButton.setText(textMessages.getMAP_VIEW_OPTION_SATELLITE());
		hybridButton.setText(textMessages.getMAP_VIEW_OPTION_HYBRID());
		nearbyTextView.setText(textMessages.getMAPS_SHOW_NEARBY());
		overlayTextView.setText(textMessages.getMAP_SHOW_WMSOVERLAY());
		cancelButton.setText(textMessages.getCANCEL_BUTTON());


		if(map!=null)
		{
			// Highlights the current map type in the theme colour and greys the others; any type
			// other than normal, satellite or hybrid is switched to normal and shown as standard.
			switch (map.getMapType()) {
			case GoogleMap.MAP_TYPE_NORMAL:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				standardButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				satteliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.GRAY);
				break;

			case GoogleMap.MAP_TYPE_SATELLITE:
				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				standardButton.setTextColor(Color.GRAY);
				satteliteButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				hybridButton.setTextColor(Color.GRAY);
				break;

			case GoogleMap.MAP_TYPE_HYBRID:
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				standardButton.setTextColor(Color.GRAY);
				satteliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				break;

			default:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				standardButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				satteliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.GRAY);
				break;
			}
		}
		// Each type listener receives all three buttons so it can recolour them, plus the dialog
		// so it can close it.
		standardButton.setOnClickListener(new MapTypeSelectOneListener(this, standardButton, satteliteButton, hybridButton, mapSettingsDialog));
		satteliteButton.setOnClickListener(new MapTypeSelectTwoListener(this, standardButton, satteliteButton, hybridButton, mapSettingsDialog));
		hybridButton.setOnClickListener(new MapTypeSelectFourListener(this, standardButton, satteliteButton, hybridButton, mapSettingsDialog));
		cancelButton.setOnClickListener(new DismissDialogListener(this, mapSettingsDialog));
		// The toggle listeners receive the dialog as well as this activity.
		nearByToggleButton.setOnCheckedChangeListener(new LocationCheckedListener(MCSMapActivity.this,mapSettingsDialog));
		tileOverlayButton.setOnCheckedChangeListener(new TileOverlayCheckedListener(MCSMapActivity.this, mapSettingsDialog));
	}

	/**
	 * A searched address or caller-supplied point is simply redrawn. Otherwise the fused
	 * provider's last known fix becomes the selection and is reverse-geocoded; with no connection
	 * or no fix only initMap runs, and the point is left for onLocationChanged. The cross is
	 * hidden in every case.
	 */
	final void onCurrentLocationClicked() {

		if(map!=null){
			map.setMyLocationEnabled(true);}
		AppLog.error(getClass(), "=======onCurrentLocationClicked========="+googleApiClient.isConnected());
		if((customAddressSelected||isUserSelectedLocation)&&currentLatLng!=null){
			showLocationOnMap(true);
		}else
		{
			// getLastLocation is called here to test for null and again below to read the fix.
			if(googleApiClient!=null&&googleApiClient.isConnected()&&LocationServices.FusedLocationApi.getLastLocation(googleApiClient)!=null)
			{
				AppLog.error(getClass(), "=======Current Location=========");
				android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
				if(location!=null){
					currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
					AppLog.error(getClass(), "currentLatLng===>"+currentLatLng);
					try{
						new ReverseGeocodeTask3(this).execute(currentLatLng);}catch(Exception e){}
					showLocationOnMap(true);
				}
			}else{
				initMap();
			}
		}
		crossImageView.setVisibility(View.GONE);
	}
	/**
	 * Switches to pin mode and clears easy pick, so finishWithLocation returns currentLatLng
	 * directly. Unlike the current-location action, a requested home address also keeps its point
	 * here.
	 */
	final void onPickLocationClicked() {

		if(map!=null){
			map.setMyLocationEnabled(true);}
		pickLocationClicked = true;
		easyPickClicked = false;
		if((customAddressSelected||isUserSelectedLocation||homeAddressRequested)&&currentLatLng!=null){
			showLocationOnMap(true);
		}else{
			if(googleApiClient!=null&&googleApiClient.isConnected()&&LocationServices.FusedLocationApi.getLastLocation(googleApiClient)!=null){
				android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
				currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				try{
					new ReverseGeocodeTask3(this).execute(currentLatLng);}catch(Exception e){}
				showLocationOnMap(true);
			}
			else{
				initMap();
			}}


		crossImageView.setVisibility(View.GONE);
	}
	/**
	 * A guest id and a user id that are both 0 mean there is no stored profile, so an alert is
	 * shown instead of geocoding.
	 */
	final void onAtHomeClicked() {
		easyPickClicked = false;
		homeAddressRequested = true;

		int user_guest_id = AppPreferences.getGuestUserId(this);
		int user_id = AppPreferences.getUserId(this);
		if((user_guest_id == 0) && (user_id == 0)){
			showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());
		} else {

			geocodeHomeAddress();
		}

		crossImageView.setVisibility(View.GONE);
	}

	/**
	 * Switches to map-centre picking: showLocationOnMap removes the pin and shows the cross, and
	 * later pans are reverse-geocoded through onUpdateMapAfterUserInteraction.
	 */
	final void onEasyPickClicked() {
		easyPickClicked = true;

		if(currentLatLng!=null){
			showLocationOnMap(true);
			addressText.setVisibility(View.VISIBLE);
			addressText.setText(currentAddress);
		}


		crossImageView.setVisibility(View.VISIBLE);
		Toast.makeText(MCSMapActivity.this, "Please tap on done button after selecting location.", Toast.LENGTH_LONG).show();
		
	}

	/**
	 * Builds a geocoding query from the stored profile address and hands it to HomeLocationTask.
	 * The country name is the entry whose code matches the saved country code, ignoring case; if
	 * several match, the last one wins.
	 */
	private void geocodeHomeAddress(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MCSMapActivity.this);
		String user_add_1 = AppPreferences.getUserAddr1(this);
		String user_add_2 = AppPreferences.getUserAddr2(this);
		String user_add_3 = "";
		String user_add_4 = AppPreferences.getUserCity(this);
		String user_postcode = AppPreferences.getUserPostcode(this);
		String user_country = "";
		USER_COUNTRIES userCountries = AppUtils.getUserCountries(this);
		for(int i=0; i<userCountries.getCOUNTRIES().size(); i++) {
			if(pref.getString("user_selected_country_code", "").equalsIgnoreCase(userCountries.getCOUNTRIES().get(i).getCODE()) ) {
				user_country = userCountries.getCOUNTRIES().get(i).getNAME();
			}
		}

		// These four checks pass only when at least two of first line, city and postcode are
		// non-empty; e.g. first line "1 X", city empty, postcode "P Q" passes. The getters must
		// not return null, since equals is called on them.
		if((user_add_1.equals("")) && (user_add_4.equals("")) && (user_postcode.equals(""))){
			showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());

		}else if((user_add_4.equals("")) && (user_postcode.equals(""))){
			showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());

		}else if((user_add_1.equals("")) && (user_add_4.equals(""))){
			showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());

		}
		else if((user_add_1.equals("")) && (user_postcode.equals(""))){
			showAlert(textMessages.getMAP_ALERT_NO_ADDRESS());

		}else {
			// Set before the task starts, so finishWithLocation returns the home data once
			// currentLatLng is known.
			homeAddressSelected = true;

			// Spaces become '+' and parts are joined with ",+"; empty parts remain as empty
			// segments. With first line "1 X", postcode "P Q" and all else empty the query is
			// "1+X,+,+,+,+P+Q,+,+".
			String user_address = user_add_1.replace(" ", "+") + ",+"
					+ user_add_2.replace(" ", "+") + ",+"
					+ user_add_3.replace(" ", "+") + ",+"
					+ user_add_4.replace(" ", "+") + ",+"
					+ user_postcode.replace(" ", "+") + ",+"
					+ user_country.replace(" ", "+") + ",+"
					+ user_add_3.replace(" ", "+");
			try{
				new HomeLocationTask(this).execute(user_address);
			}catch(Exception e){}
		}
	}
	static String lastGeocodeResult=null;
	/**
	 * Blocking forward geocode, to be run off the main thread. It returns "lat,lng" of the first
	 * result when the status is OK, the NO_LOCATION_AVAILABLE text for a null or non-OK response,
	 * and "" when the request or the processing of the response throws. On success it also
	 * replaces mLocationData, reverseGeocoding and currentAddress.
	 */
	public String geocodeAddress(String address) {
		lastGeocodeResult=null;
		URL geocodeUrl;
		try {
			geocodeUrl = new URL(council.belfast.app.config.AppConfig.geocodeBaseUrl + "?address=" + address+"&key=YOUR_GOOGLE_MAPS_API_KEY&region="+PreferenceManager.getDefaultSharedPreferences(MCSMapActivity.this).getString("user_selected_country_code", ""));
			AppLog.error(MCSMapActivity.class, "--google_api_address--"+geocodeUrl);
			HttpURLConnection myconnection =
					(HttpURLConnection) geocodeUrl.openConnection();

			myconnection.setRequestMethod("GET");
			myconnection.setDoOutput(false);
			myconnection.setReadTimeout(10000);
			myconnection.connect();
			try {

				InputStream stream = myconnection.getInputStream();

				BufferedReader br =
						new BufferedReader(new InputStreamReader(stream));

				Gson gson =
						new Gson();

				String country = "";
				REVERSEGEOCODING reverseGeocoding = gson.fromJson(br, REVERSEGEOCODING.class);

				if(reverseGeocoding!=null&&reverseGeocoding.getStatus().equalsIgnoreCase("OK")){

					mLocationData=new LOCATION_DATA();
					String user_add_1 = AppPreferences.getUserAddr1(this);
					String user_add_2 = AppPreferences.getUserAddr2(this);
					String user_add_4 = AppPreferences.getUserCity(this);
					String user_postcode = AppPreferences.getUserPostcode(this);

					USER_COUNTRIES userCountries = AppUtils.getUserCountries(this);
					for(int i=0; i<userCountries.getCOUNTRIES().size(); i++) {
						if(PreferenceManager.getDefaultSharedPreferences(context).getString("user_selected_country_code", "").equalsIgnoreCase(userCountries.getCOUNTRIES().get(i).getCODE()) ) {
							country = userCountries.getCOUNTRIES().get(i).getNAME();
						}
					}

					// For city, country, postcode, route and street number, a stored profile value
					// overwrites that component's long_name in the response, else the geocoded
					// value goes into mLocationData. State, sublocality, town and county always
					// come from the response. The else-if chain handles a component by the first
					// type it matches, in this order.
					for(int i=0;i<reverseGeocoding.getResults().get(0).getAddress_components().size();i++){
						//city
						if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("locality")){
							if(user_add_4!=null&&!user_add_4.isEmpty()){
								reverseGeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(user_add_4);
							}else{
								mLocationData
								.setREPORT_CITY(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}

						}
						//country
						else if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("country")){
							if(country!=null&&!country.isEmpty()){
								reverseGeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(country);
							}else{
								mLocationData
								.setREPORT_COUNTRY(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}

						}
						//postal code
						else if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("postal_code")){
							if(user_postcode!=null&&!user_postcode.isEmpty()){
								reverseGeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(user_postcode);
							}else{
								mLocationData
								.setREPORT_PINCODE(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}

						}
						//route
						else if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("route")){
							if(user_add_2!=null&&!user_add_2.isEmpty()){
								reverseGeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(user_add_2);
							}else{
								mLocationData
								.setREPORT_ADDRESS2(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}
						}
						//street_number
						else if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("street_number")){
							AppLog.error(getClass(), "street_number:"+reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							if(user_add_1!=null&&!user_add_1.isEmpty()){
								reverseGeocoding.getResults().get(0).getAddress_components().get(i).setLong_name(user_add_1);
							}else{
								mLocationData
								.setREPORT_ADDRESS1(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							}
						}
						//administrative_area_level_1

						else if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("administrative_area_level_1")){
							mLocationData
							.setREPORT_STATE(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
						}

						//sublocality
						else if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("sublocality")){
							AppLog.error(getClass(), "sublocality:"+reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							mLocationData
							.setREPORT_SUBLOCALITY(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());

						}
						//postal_town

						else if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("postal_town")){
							AppLog.error(getClass(), "postal_town:"+reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							mLocationData
							.setREPORT_TOWN(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
						}
						//administrative_area_level_2
						else if(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getTypes().contains("administrative_area_level_2")){
							AppLog.error(getClass(), "administrative_area_level_2:"+reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
							mLocationData
							.setREPORT_COUNTY(reverseGeocoding.getResults().get(0).getAddress_components().get(i).getLong_name());
						}
					}
					//Geometry Location Type
					if(!reverseGeocoding.getResults().get(0).getGeometry().getLocation_type().isEmpty()){
						AppLog.error(getClass(), "Geo Location Type:"+reverseGeocoding.getResults().get(0).getGeometry().getLocation_type());
						mLocationData.setGEO_LOCATION_TYPE(reverseGeocoding.getResults().get(0).getGeometry().getLocation_type());
					}

					//Types
					if(reverseGeocoding.getResults().get(0).getTypes().size()>0){
						String geoTypes="";
						for(int i=0;i<reverseGeocoding.getResults().get(0).getTypes().size();i++){
							geoTypes+=reverseGeocoding.getResults().get(0).getTypes().get(i)+",";
						}
						if(geoTypes.endsWith(","))
							geoTypes=geoTypes.substring(0, geoTypes.length()-1);
						AppLog.error(getClass(), "GEO_TYPE:"+geoTypes);
						mLocationData.setGEO_TYPES(geoTypes);
					}

					//home address reverse geocoding
					this.reverseGeocoding=reverseGeocoding;

					// Stored profile values take precedence over geocoded ones here. First line "1
					// X", city "C", postcode "P", country "N" and an empty second line give "1 X,
					// C, P, N".
					StringBuffer sb = new StringBuffer();

					if(user_add_1!=null&&!user_add_1.isEmpty()){
						sb.append(user_add_1.trim());
						mLocationData.setREPORT_ADDRESS1(user_add_1);
					}

					if(user_add_2!=null&&!user_add_2.isEmpty()){
						sb.append(" "+user_add_2.trim());
						mLocationData.setREPORT_ADDRESS2(user_add_2);
					}


					if(user_add_4!=null&&!user_add_4.isEmpty()){
						sb.append(", "+user_add_4.trim());
						mLocationData.setREPORT_CITY(user_add_4);
					}



					if(user_postcode!=null&&!user_postcode.isEmpty()){
						sb.append(", "+user_postcode.trim());
						mLocationData.setREPORT_PINCODE(user_postcode);
					}


					if(country!=null&&!country.isEmpty()){
						sb.append(", "+country.trim());
						mLocationData.setREPORT_COUNTRY(country);
					}




					currentAddress=sb.toString();

					AppLog.error(getClass(), "===home address ===="+currentAddress);
					return reverseGeocoding.getResults().get(0).getGeometry().getLocation().getLat()+","+reverseGeocoding.getResults().get(0).getGeometry().getLocation().getLng();
				}else{
					return textMessages.getNO_LOCATION_AVAILABLE();
				}

			} catch (final Exception e) {
				e.printStackTrace();

			}
		} catch (Exception e1) {
			e1.printStackTrace();
			return "";

		}

		return "";
	}


	@Override
	public void onConnectionSuspended(int cause) {

	}

	/**
	 * Asks for high-accuracy updates every 5000 ms, accepting them as often as every 16 ms, then
	 * feeds the last known fix in at once. onLocationChanged unregisters after handling one fix,
	 * so in effect each connection handles a single fix.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		AppLog.error(getClass(), "====onConnected===="+googleApiClient.isConnected());
		locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(5000L); // milliseconds
		locationRequest.setFastestInterval(16L);
		LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
		android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
		if(location!=null){
			onLocationChanged(location);
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	/**
	 * Only logs; easy-pick moves are handled in onUpdateMapAfterUserInteraction instead.
	 */
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		AppLog.error(getClass(), "camera position:"+cameraPosition.toString());

	}



	/**
	 * Acts on the marker field rather than the argument; the field is the one marker created
	 * draggable in this class.
	 */
	@Override
	public void onMarkerDragStart(Marker draggedMarker) {
		if (marker != null) {
			if (marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			}

		}
	}

	/**
	 * Generic two-button dialog built on context, so it can only be used after onCreate; the
	 * caller supplies both button listeners.
	 */
	public void a(String titleString, String messageStatus, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener){
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(titleString);
		dialogBuilder.setMessage(messageStatus);
		dialogBuilder.setPositiveButton(textMessages.getOK_BUTTON(), positiveListener);
		dialogBuilder.setNegativeButton(textMessages.getCANCEL_BUTTON(), negativeListener);
		dialogBuilder.show();
	}

	/**
	 * Returning false lets the map also do its default move to the user's location after
	 * showMyLocation has run.
	 */
	@Override
	public boolean onMyLocationButtonClick() {
		AppLog.error(getClass(), "======onMyLocationButtonClick=====");
		showMyLocation();
		return false;
	}




	/**
	 * Takes the last known fix whatever the mode flags, unlike onLocationChanged, and does nothing
	 * without a connected client and a fix.
	 */
	public void showMyLocation() {
		AppLog.error(getClass(), "======showMyLocation======");
		if(googleApiClient!=null&&googleApiClient.isConnected()&&LocationServices.FusedLocationApi.getLastLocation(googleApiClient)!=null){
			android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
			currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			try{
				new ReverseGeocodeTask3(this).execute(currentLatLng);}catch(Exception e){}
			showLocationOnMap(false);
		}
	}





	@Override
	public void onMarkerDrag(Marker marker) {
		AppLog.error(getClass(), "====onMarkerDrag=====");
	}

	/**
	 * Only in easy-pick mode: the camera centre after the user moves the map becomes the selection
	 * and is reverse-geocoded by ReverseGeocodeMarkerTask.
	 */
	@Override
	public void onUpdateMapAfterUserInteraction() {
		AppLog.error(getClass(), "onUpdateMapAfterUserInterection");
		if(easyPickClicked){
			currentLatLng = map.getCameraPosition().target;
			try{
				new ReverseGeocodeMarkerTask(this).execute(currentLatLng);}catch(Exception e){}
		}
	}

	/**
	 * Dropping the pin clears the easy, home and custom flags, so Done returns the dragged point
	 * as a plain pick; markerDragged keeps later fixes from moving it.
	 */
	@Override
	public void onMarkerDragEnd(Marker marker) {
		easyPickClicked = false;
		homeAddressSelected = false;
		customAddressSelected = false;
		markerDragged = true;

		LatLng latLng = marker.getPosition();
		currentLatLng= latLng;
		AppLog.error(getClass(), "==Dragging End==="+latLng);
		try{
			new ReverseGeocodeTask3(this).execute(latLng);}catch(Exception e){}
	}

	/**
	 * Handles only request code 100, the address search. A successful result must carry the
	 * "Object" extra; its status must be "ok" (ignoring case) with at least one result, whose
	 * coordinates become the selection and which marks it as a custom address.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK) {
				if(data!=null) {

					REVERSEGEOCODING reverseGeocoding = (REVERSEGEOCODING) data.getSerializableExtra("Object");

					if(reverseGeocoding.getStatus().equalsIgnoreCase("ok")&&reverseGeocoding.getResults().size()>0&&reverseGeocoding.getResults().get(0)!=null){
						currentLatLng=new LatLng(reverseGeocoding.getResults().get(0).getGeometry().getLocation().getLat(), reverseGeocoding.getResults().get(0).getGeometry().getLocation().getLng());	
						this.reverseGeocoding=null;
						this.reverseGeocoding=reverseGeocoding;

						String address=data.getStringExtra("address");
						mLocationData = (LOCATION_DATA)data.getSerializableExtra("custome_address");
						if(mLocationData!=null){
							AppLog.error(getClass(), "mLocationData:"+mLocationData.getLOCATION());}
						currentAddress=address;
						customAddressSelected = true;
						showLocationOnMap(false);
					}
				}
			}else if (resultCode == RESULT_CANCELED) {
				// Cancelling the search shows NO_LOCATION_AVAILABLE, and that alert's OK finishes
				// this activity with RESULT_OK and no location.
				showAlert(textMessages.getNO_LOCATION_AVAILABLE());
			}
			break;

		default:
			break;
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.locationDoneButton:
			finishWithLocation();
			break;
		}
	}

	/**
	 * The order matters: textMessages must be loaded before the GPS dialog, the tab colours before
	 * addressText is tinted, and the map, views and flags before handleDefaultOption runs last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context=MCSMapActivity.this;
		LayoutInflater inflater = LayoutInflater.from(this);
		setContentView(R.layout.map_navigation_menu_layout);

		googleApiClient = new GoogleApiClient.Builder(this)
		.addApi(LocationServices.API)
		.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
		.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
		.build();

		drawerList = (ListView)findViewById(R.id.left_drawer);
		drawerList.setBackgroundColor(Color.TRANSPARENT);
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);

		clientParams=AppUtils.getClientParams(MCSMapActivity.this);
		textMessages = AppUtils.getTextMessages(context);

		if (getIntent() != null) {

			if(getIntent().getStringExtra("tab_bg_color")!=null)
				tabBgColor=getIntent().getStringExtra("tab_bg_color");
			if(getIntent().getStringExtra("tab_text_color")!=null)
				tabTextColor=getIntent().getStringExtra("tab_text_color");
		}


		if(clientParams.getAPPLY_BRAND_COLOUR()!=null){
			brandColour=clientParams.getAPPLY_BRAND_COLOUR().getVALUE();
		}
		// Only the GPS provider is checked; the dialog appears whenever it is off, even if other
		// location sources are available.
		LocationManager lm = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enabled = false;
		gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if(!gps_enabled){
			showGpsDisabledDialog();

		}

		timeoutHandler.sendEmptyMessageDelayed(0, 30000L);

		gpsMapView = inflater.inflate(R.layout.gps_map_layout, null);


		menuButton = (ImageView)gpsMapView.findViewById(R.id.locationMenuButton);

		RelativeLayout top_layout=(RelativeLayout)gpsMapView.findViewById(R.id.top_layout);
		ViewTypefaceHelper.applyTypeface(top_layout);
		crossImageView = (ImageView)gpsMapView.findViewById(R.id.crossImage);
		copyrightText=(TextView)gpsMapView.findViewById(R.id.copyright_text);
		addressText=(TextView)gpsMapView.findViewById(R.id.address_txtvw);
		addressText.setTextColor(Color.parseColor(tabTextColor));
		RelativeLayout mapTitleLayout=(RelativeLayout)gpsMapView.findViewById(R.id.mapTitleLayout);
		LinearLayout bottomLayout=(LinearLayout)gpsMapView.findViewById(R.id.bottomLayout1);

		mapTitleLayout.setBackgroundColor(Color.parseColor(tabBgColor));
		bottomLayout.setBackgroundColor(Color.parseColor(tabBgColor));

		// Header and bottom bars share one set of layout parameters: full width and
		// pageHeaderHeight tall.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,MCSApplication.pageHeaderHeight);
		mapTitleLayout.setLayoutParams(layoutParams);
		bottomLayout.setLayoutParams(layoutParams);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
		// The header layout is placed inside a TouchWrapperLayout, which is what is added to the
		// drawer's content frame.
		TouchWrapperLayout touchWrapperLayout = new TouchWrapperLayout(this);
		touchWrapperLayout.addView(top_layout);
		frameLayout.addView(touchWrapperLayout);

		if(MCSApplication.pendingReset) {
			MCSApplication.pendingReset = false;	

		} 

		client = AppUtils.getClient(MCSMapActivity.this);
		LOC_SIDE_BAR loc_SIDE_BAR=clientParams.getLOC_SIDE_BAR();
		menuTitles=new String[loc_SIDE_BAR.getSUB_PARAM().size()];
		menuValues=new String[loc_SIDE_BAR.getSUB_PARAM().size()];
		menuImageUrls=new String[loc_SIDE_BAR.getSUB_PARAM().size()];
		menuCodes = new String[loc_SIDE_BAR.getSUB_PARAM().size()];
		menuBrandColours = new String[loc_SIDE_BAR.getSUB_PARAM().size()];
		// The side bar must have at least one entry, or get(0) throws IndexOutOfBoundsException.
		defaultOption=loc_SIDE_BAR.getSUB_PARAM().get(0).getSP_CODE();
		for (int i = 0; i < loc_SIDE_BAR.getSUB_PARAM().size(); i++) {

			menuTitles[i]=loc_SIDE_BAR.getSUB_PARAM().get(i).getSP_TITLE();
			menuValues[i]=loc_SIDE_BAR.getSUB_PARAM().get(i).getSP_VALUE();
			menuImageUrls[i]=loc_SIDE_BAR.getSUB_PARAM().get(i).getSP_IMAGE_URL();
			menuCodes[i]=loc_SIDE_BAR.getSUB_PARAM().get(i).getSP_CODE();
			menuBrandColours[i]=loc_SIDE_BAR.getSUB_PARAM().get(i).getSP_APPLY_BRAND_COLOUR();
			AppLog.error(getClass(), "Menu subtext============"+menuValues[i]);
		}

		LocationListAdapter adapter = new LocationListAdapter(MCSMapActivity.this);
		drawerList.setAdapter(adapter);
		drawerList.setOnItemClickListener(new MenuItemClickListener(MCSMapActivity.this));
		// A point passed by the caller restores its address and geocoding response and sets
		// isUserSelectedLocation; bad extras are caught and leave the defaults in place.
		if (getIntent() != null) {
			try {
				currentLatLng = (LatLng) getIntent().getParcelableExtra("USER_SELECTED_VALUE");
				nearbyReportFlag = getIntent().getStringExtra("I_NEARBY_REPORT");
				nearbyIncidents= (NEAR_BY_INCIDENTS) getIntent().getSerializableExtra("INCIDENTS");

				if(currentLatLng!=null){
					reverseGeocoding = (REVERSEGEOCODING)getIntent().getSerializableExtra("Object");
					currentAddress=getIntent().getStringExtra("address");
					isUserSelectedLocation=true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			AppLog.error(getClass(), "=====in MCSMAPACTIVITY Selected Lat and Lng======="+currentLatLng);
		}

		mapView = (MapView) gpsMapView.findViewById(R.id.map);

		// The maps library must be initialised and MapView.onCreate called before the map is
		// fetched in initMap.
		MapsInitializer.initialize(this);
		mapView.onCreate(savedInstanceState);
		initMap();

		AppLog.error(getClass(), "===CLIENT SHOW_NEARBY===="+client.getSHOW_NEARBY());
		AppLog.error(getClass(), "===CLIENT NEAR BY BUTTON===="+client.getNEARBY_BUTTON());
		AppLog.error(getClass(), "===CLIENT DEFAULT NEAR BY DISP===="+client.getDEFAULT_NEARBY_DISP());	
		nearbyEnabled=(client.getSHOW_NEARBY() != null && client.getSHOW_NEARBY().equalsIgnoreCase("1")
				&&client.getNEARBY_BUTTON() != null&&client.getNEARBY_BUTTON().equalsIgnoreCase("1")&&client.getDEFAULT_NEARBY_DISP() != null&&client.getDEFAULT_NEARBY_DISP().equals("1"))?true:false;

				// setupViews runs after initMap so the map type reset applies, and the default
				// option runs last because it uses the map and the cross image.
				setupViews();
				handleDefaultOption(defaultOption);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Three cases. With no mode flags set, each fix becomes the selection and is reverse-geocoded.
	 * In easy-pick or after a drag, a fix is taken only when no point exists yet. For home, custom
	 * or caller points the existing point is redrawn, and a home request without coordinates
	 * reruns geocodeHomeAddress.
	 */
	@Override
	public void onLocationChanged(android.location.Location location) {
		locationReceived = true;
		if ((!customAddressSelected && !isUserSelectedLocation &&!easyPickClicked&&!homeAddressRequested&&!markerDragged)&&(location!=null)){
			currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			try{
				new ReverseGeocodeTask3(this).execute(currentLatLng);}catch(Exception e){}

			showLocationOnMap(true);

		}else if((!customAddressSelected && !isUserSelectedLocation && !homeAddressRequested)){

			if ((!customAddressSelected && !isUserSelectedLocation && !homeAddressRequested)&&(location!=null)
					&&(currentLatLng==null||(!easyPickClicked&&!markerDragged))){
				currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				try{
					new ReverseGeocodeTask3(this).execute(currentLatLng);}catch(Exception e){}

				showLocationOnMap(true);
				addressText.setText(currentAddress);
			}
		}else if(customAddressSelected||isUserSelectedLocation||homeAddressRequested){


			if(homeAddressRequested&&currentLatLng!=null){
				showLocationOnMap(true);
			}else if(homeAddressRequested&&currentLatLng==null){
				geocodeHomeAddress();
			}
			if(customAddressSelected||isUserSelectedLocation){
				if((currentLatLng!=null))
				{
					showLocationOnMap(true);
				}
			}}

		// Unregisters after every call, so only one fix is handled per connection; onResume's
		// reconnect brings the next one.
		try {
			if (googleApiClient != null && googleApiClient.isConnected()) {
				LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Only the info button id opens the map settings dialog; other ids are ignored.
	 */
	public void onOptionButtonClick(View view) {
		switch (view.getId()) {

		case R.id.btnInfo:
			showMapSettings();
			break;

		default:
			break;
		}
	}
	/**
	 * Checked adds a new WMS overlay built from the "ITEM" extra and keeps it in tileOverlay;
	 * unchecked removes the one held there.
	 */
	public void onOverLayToggleClicked(View view){
		if (((ToggleButton) view).isChecked()) {

			ITEM item=(ITEM)getIntent().getSerializableExtra("ITEM");
			WmsTileProvider tileProvider = WmsOverlayFactory.buildWmsProvider(item);
			tileOverlay = map.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
		}else{
			tileOverlay.remove();

		}

	}
	/**
	 * Cancels the pending timeout message, pauses the map, and disconnects the location client,
	 * which also stops its updates until onResume connects again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		timeoutHandler.removeMessages(0);
		mapView.onPause();
		if (googleApiClient!=null) {
			googleApiClient.disconnect();
		}
	}
	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	/**
	 * Retries initMap in case the map was not ready in onCreate, then connects the client, which
	 * leads to onConnected.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		initMap();
		setUpLocationClient();
		googleApiClient.connect();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	/**
	 * Checked fetches nearby incidents at the current point when the report flag is "1", without
	 * the client-setting check that showLocationOnMap applies; unchecked removes every nearby
	 * marker and clears the list.
	 */
	public void onToggleClicked(View view){
		if (((ToggleButton) view).isChecked()) {

			if (currentLatLng!=null) {
				if(nearbyReportFlag!=null&&nearbyReportFlag.equals("1")){
					try{
						new NearbyIncidentsTask(this).execute(""+currentLatLng.latitude,""+currentLatLng.longitude);

					}catch(Exception e){}

				}
			}

		}else{

			if (nearbyMarkers != null && nearbyMarkers.size() > 0) {
				for (int i=0; i<nearbyMarkers.size(); i++) {

					AppLog.error(getClass(), "======Test== "+" Removed =====" + i);
					if (nearbyMarkers.get(i) != null) {
						nearbyMarkers.get(i).remove();
					}
					AppLog.error(getClass(), "======Test== Marker Removed =====" + i);
				}
			}
			nearbyMarkers.clear();

		}
	}


}
