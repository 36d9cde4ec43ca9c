/*
 * Shows a Google map with pushpin markers for the council places of one category, chosen from
 * cached nearby data by the tab and index in the launching intent. onCreate keeps only the
 * COUNCIL_INFO entries whose TYPE matches the tab's LOCAL_VIEW and styles the header from that
 * tab. onResume connects the location client and, once the map is obtained, populateMap adds
 * markers and fits the camera to them. The first location fix is stored in userLatLng and ends
 * further updates. Dialogs built here offer directions or details for a marker and a choice of map
 * type.
 */
package council.belfast.app.safetyapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.MCSApplication;
import council.belfast.app.pojos.COUNCIL_INFO;
import council.belfast.app.pojos.COUNCIL_INFO_DET;
import council.belfast.app.pojos.NEARBYDATA;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class MapActivity extends android.support.v4.app.FragmentActivity implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener {
	
	/**
	 * Index into councilInfos of the category whose details become markers; read from the intent
	 * extra "index", 0 if absent, while -1 makes populateMap mark the user's position instead.
	 */
	private int selectedIndex;
	/**
	 * Tab whose TAB_ID matches the intent's tab_id; stays null when none matches, which leaves
	 * councilInfos empty and the header with fallback colours and no icon.
	 */
	Tab selectedTab;
 
    private static final LocationRequest defaultLocationRequest = LocationRequest.create()
            .setInterval(5000L)
            .setFastestInterval(16L)
            .setPriority(100); // highest accuracy

    /**
     * Built in onCreate and connected in onResume; its onConnected callback is where location
     * updates are requested, and onPause disconnects it.
     */
    private com.google.android.gms.common.api.GoogleApiClient apiClient;
 
    /**
     * This represents the last requested location request for location updates.
     */
    private LocationRequest locationRequest;

	private com.google.android.gms.maps.UiSettings uiSettings;
	 com.google.android.gms.maps.GoogleMap map;
	LatLng userLatLng;
	/**
	 * Every marker populateMap has added, the user marker included; the camera bounds are computed
	 * from this list.
	 */
	private ArrayList<com.google.android.gms.maps.model.Marker> markers = new ArrayList<com.google.android.gms.maps.model.Marker>();
	/**
	 * Entries of nearbyData's COUNCIL_INFO whose TYPE equals the selected tab's LOCAL_VIEW
	 * ignoring case, in stored order; selectedIndex points into this list.
	 */
	private ArrayList<COUNCIL_INFO> councilInfos = new ArrayList<COUNCIL_INFO>();
	private NEARBYDATA nearbyData;
	 private void setupLocationClient() {
	        // onCreate already builds the client, so this branch runs only if apiClient is still
	        // null.
	        if (apiClient == null) {
	            // Create a new location client, using the enclosing class to
	            // handle callbacks.
	            apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addApi(com.google.android.gms.location.LocationServices.API)
	                    .addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this)
	                    .addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this).build();
	        }
	        // onResume has just called connect; GoogleApiClient does nothing on connect while
	        // already connecting or connected.
	        apiClient.connect();
	     	// onConnected rebuilds this request with the same values before asking for updates, so
	     	// that later request is the one handed to the location API.
	     	locationRequest = LocationRequest.create();
	     	// high accuracy
	     	locationRequest.setPriority(100);
	     	 locationRequest.setInterval(5000L);
	     	 // Updates are wanted about every 5000 ms but may be accepted as often as every 16 ms
	     	 // when fixes are available sooner.
	     	 locationRequest.setFastestInterval(16L);
	    }
	 /**
	  * Because onPause sets map to null, this runs again on every resume, fetching the map from
	  * the R.id.map fragment and re-running populateMap.
	  */
	 private void setupMapIfNeeded() {
	        // do a null check to confirm that we have not already instantiated the
	        // map.
	        if (map == null) {
	          
	            // getMap can return null when the map isn't ready; then nothing is drawn until the
	            // next resume tries again.
	            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
	                    R.id.map)).getMap();
	           
	            // Check if we were successful in obtaining the map.
	            if (map != null) {
	                // Enables the user-location layer and its button; clicks on that button go to
	                // onMyLocationButtonClick.
	                map.setMyLocationEnabled(true);
	                map.setOnMyLocationButtonClickListener(this);
	                populateMap();
	            }
	        }
	    }
	 /**
	  * Requires a non-null map, since its first step reads the UI settings; each marker goes both
	  * onto the map and into markers, whose positions then set the camera bounds.
	  */
	 private void populateMap()
	 {
		 uiSettings =  map.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setMyLocationButtonEnabled(true);
		 
		 // Only non-negative indexes reach here, and selectedIndex must be below councilInfos size
		 // or get throws IndexOutOfBoundsException, for example index 0 when no entry matched the
		 // tab.
		 if (selectedIndex != -1 && selectedIndex>=0) {
			 for(int i=0;i<councilInfos.get(selectedIndex).getCOUNCILINFODET().size();i++)
				{
				 // LAT and LONG are strings; a null or non-numeric value makes Double.parseDouble
				 // throw and stops the marker loop.
				 LatLng latLng  = new LatLng(Double.parseDouble(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLAT()),Double.parseDouble(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLONG()));
				  // Title is NAME:LOCATION, e.g. "Library:Main Street"; showDetailsForMarker later
				  // splits it on ':' to find the detail again by NAME.
				  com.google.android.gms.maps.model.Marker Marker = map.addMarker(new MarkerOptions()
	                .position(latLng)
	                .title(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getNAME()+":"+councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLOCATION())
	                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
				  AppLog.error(getClass(), "" + councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLOCATION());
				  // Snippet carries the raw coordinate strings joined by a colon, e.g. "1.5:2.5".
				  Marker.setSnippet(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLAT() +":" + councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getLONG());
				  // A map shows one info window at a time, so after the loop only the last
				  // marker's window stays open.
				  Marker.showInfoWindow();
				  	markers.add(Marker);
				}
		}
		
		 // User-position mode: when selectedIndex is -1 and a fix has already arrived, one
		 // untitled marker marks the user; before any fix nothing is added here.
		 if (map != null && userLatLng!=null && selectedIndex ==-1) {
				com.google.android.gms.maps.model.Marker Marker = map.addMarker(new MarkerOptions()
               .position(userLatLng)
               
               .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
				Marker.setSnippet("");
				
				markers.add(Marker);
					
		 }
			
			com.google.android.gms.maps.model.LatLngBounds.Builder boundsBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();

			/**
			 * Add all markers to bound then to animate the camera to fit all the
			 * markers to map
			 */
		
			if(markers.size()>0)
			{
				for(com.google.android.gms.maps.model.Marker Marker : markers)
				{
					boundsBuilder.include(Marker.getPosition());
					AppLog.error(getClass(),
							"latLong:" + Marker.getPosition());
				}
			
			com.google.android.gms.maps.CameraUpdate cur = null;
				
				// Fits all marker positions into a 400 by 400 pixel box with 14 pixels of padding;
				// giving the size explicitly lets the update be built before the map view is laid
				// out. With one marker the bounds collapse to that single point.
				cur = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
						400, 400, 14);
			
			// Runs only when markers exist. The user-centred update, made only after a location fix,
			// goes first and cur second, so cur sets the final view.
			if (map != null) {
				  if (userLatLng!=null) map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom( new LatLng(userLatLng.latitude, userLatLng.longitude), 15));
				 
				map.moveCamera(cur);
		 
			 } 
			}
		 
		 // Both handlers receive this activity and are set even when no marker was added.
		 map.setOnInfoWindowClickListener(
                 new MarkerClickListener(this));
		   map.setInfoWindowAdapter(
                   new MarkerInfoWindowAdapter(this));
	   
	 }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_location_demo);
        // Fused location client with this activity as connection callback and failure listener;
        // connect is left to onResume.
        apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addApi(com.google.android.gms.location.LocationServices.API)
                .addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this).build();
 
        if (Build.VERSION.SDK_INT >= 11) {
            // hide the system bar on 3.0 and after
            getActionBar().hide();
        }
         
         // Cached nearby data read from ObjectStorage under the class's simple name; the filter
         // loop below calls methods on it, so it has to be present.
         nearbyData = (NEARBYDATA) ObjectStorage.loadObject(NEARBYDATA.class.getSimpleName(), this,
				null);
		 
		 Intent intent = getIntent();
		 // A missing "index" extra gives 0, the first matching category.
		 selectedIndex = intent.getIntExtra("index",0);
		
		 // tab_id arrives as an int and is compared as text with TAB_ID ignoring case, so 7
		 // matches "7"; the loop stops at the first match.
		 int tabId = intent.getIntExtra("tab_id",0);
		 Tabs tabs = (Tabs) ObjectStorage.loadObject(Tabs.class.getSimpleName(), this, null);
		 for(int i=0;i<tabs.getTABS().size();i++)
		 {
			 if(tabs.getTABS().get(i).getTAB_ID().equalsIgnoreCase(""+tabId))
			 {
				 selectedTab = tabs.getTABS().get(i);
				  
				 break;
			 }
		 }
		 // Keeps stored order, so selectedIndex counts only entries of the matching TYPE; with
		 // types [A, B, A] and LOCAL_VIEW "a", councilInfos holds entries 0 and 2, and index 1
		 // means the third stored entry.
		 for(int j =0;j<nearbyData.getCOUNCILINFO().size();j++)
		 {
			 if(selectedTab!=null && selectedTab.getLOCAL_VIEW()!=null)
			 {
				 if(nearbyData.getCOUNCILINFO().get(j).getTYPE().equalsIgnoreCase(selectedTab.getLOCAL_VIEW()))
				 {
					 councilInfos.add(nearbyData.getCOUNCILINFO().get(j));
				 }
			 }
		 }
    	 // Must follow the tab lookup, because the header takes its name, colours and icon from
    	 // selectedTab.
    	 setupHeader();
    }

    public void showMyLocation(View view) {
    }

    /**
     * Runs once apiClient connects; requests updates with this activity as listener, so fixes
     * arrive in onLocationChanged.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        locationRequest = LocationRequest.create();
        // Use high accuracy
        locationRequest.setPriority(100);
        // Set the update interval to 5 seconds
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(16L);

        // Request location updates
        com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                locationRequest, this);
     
    }

    /**
     * Failure is not handled, so userLatLng stays null and neither a user marker nor a
     * user-centred camera move happens.
     */
    @Override
    public void onConnectionFailed(
            ConnectionResult result) {
    }

    /**
     * Suspension is not handled; updates resume only through a later reconnect in onResume.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }
     
    @Override
    public boolean onMyLocationButtonClick() {
     Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();
// Return false so that we don't consume the event and the default behavior still occurs
// (the camera animates to the user's current position).
return false;
    }
    
    /**
     * Order: connect, then obtain and populate the map, then setupLocationClient, whose second
     * connect finds the client already connecting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
         apiClient.connect();
         setupMapIfNeeded();
         setupLocationClient();
        
    }

    
    @Override
    public void onLocationChanged(Location location) {
    	// Only the first fix after each connection is kept: updates are removed right away, and a
    	// later onResume reconnects and requests them again.
    	userLatLng = new LatLng(location.getLatitude(),
                location.getLongitude());
    	
    	// Stop further location updates after the first fix
    	com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    	   // No user marker is added here; a fix arriving after populateMap has run only moves the
    	   // camera to it at zoom 15.
    	   if (map != null && userLatLng!=null) {
           		map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(userLatLng, 15));
           	 } 
    }
    /**
     * Only drops the map reference; the location client is handled in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Remove map
         map = null;
    }
     
    
    /**
     * Disconnecting and clearing map makes the next onResume reconnect, fetch the map again and
     * run populateMap anew.
     */
    @Override
    public void onPause() {
        // Unregister location listeners
        super.onPause();
        if (apiClient != null) {
            apiClient.disconnect();
        }

        // Remove map
         map = null;
    }
     
    
    /**
     * The councilInfos parameter shadows the field; it is the single COUNCIL_INFO_DET that
     * showDetailsForMarker matched to the tapped marker.
     */
    private void showMarkerOptionsDialog(com.google.android.gms.maps.model.Marker marker,COUNCIL_INFO_DET councilInfos) {

		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Reuses the image_pick_options layout: its take-photo and gallery buttons become
		// directions and details, and its video and audio buttons are hidden.
		dialog.setContentView(R.layout.image_pick_options);

		dialog.show();

		ViewTypefaceHelper
				.applyTypeface((LinearLayout) dialog
						.findViewById(R.id.mainregitrationFailedLayout));

		Button directions = (Button) dialog
				.findViewById(R.id.alertTakePhoto);

		Button details = (Button) dialog
				.findViewById(R.id.alertPickFromGallery);
		Button recordVideo = (Button) dialog.findViewById(R.id.alertRecordVideo);
		Button cancel = (Button) dialog.findViewById(R.id.alertCancelBtn);
		Button recordAudio = (Button) dialog.findViewById(R.id.alertRecordAudio);
		
		// Labels come from the shared MCSApplication.textMessages, which must be loaded before a
		// marker is tapped.
		TEXT_MESSAGES m = MCSApplication.textMessages;
		
		directions.setText(m.getNEAR_BY_DIRECTIONS());
		details.setText(m.getNEAR_BY_DETAILS());
		cancel.setText(m.getCANCEL_BUTTON());
		recordAudio.setText("Record Audio");
		recordAudio.setVisibility(View.GONE);
		recordVideo.setVisibility(View.GONE);
		// Each listener gets the dialog plus the item it acts on: the marker for directions, the
		// matched detail for details.
		directions.setOnClickListener(new MarkerDirectionsListener(this,
				dialog, marker));
		details.setOnClickListener(new CategoryDetailsListener(this, dialog, councilInfos));
		cancel.setOnClickListener(new CloseDialogClickListener(this, dialog));

	}

    /**
     * Maps a tapped marker back to its detail by the NAME part of the title, ignoring case, and
     * opens the options dialog for the first match; no match shows nothing. E.g. "Library:Main
     * Street" splits to ["Library", "Main Street"]. A title of only ':' splits to an empty array,
     * which the length check guards against.
     */
    void showDetailsForMarker(com.google.android.gms.maps.model.Marker marker) {
		String[] markerTitle = marker.getTitle().split(":");
		 
		// Searches only the selected category, so selectedIndex must be a valid index into
		// councilInfos.
		for(int i=0;i<councilInfos.get(selectedIndex).getCOUNCILINFODET().size();i++)
		{
			if(markerTitle.length>0 && markerTitle[0].equalsIgnoreCase(councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i).getNAME()))
				{
				showMarkerOptionsDialog( marker,councilInfos.get(selectedIndex).getCOUNCILINFODET().get(i));
					break;
				}
		}
	}
    
    /**
     * Sizes and styles the header from selectedTab; without a tab the colours fall back and the
     * icon is hidden.
     */
    private void setupHeader() {
		RelativeLayout category_header_layout = (RelativeLayout) findViewById(R.id.nestedtabs_header);
		TextView category_header_text = (TextView) findViewById(R.id.home_frag_title);

		ImageView iconView = (ImageView) findViewById(R.id.header_icon);
		// Empty defaults stand for no tab; the colour checks below treat empty and null alike, and
		// an empty URL fails URLUtil.isValidUrl.
		String url = "";
		String bg_color = "",text_color="";
		if (selectedTab != null) {
			url = selectedTab.getICON_URL();
			bg_color = selectedTab.getTAB_BG_COLOR();
			text_color = selectedTab.getTAB_TEXT_COLOR();
		}
		// E.g. a 1920-pixel-high screen gives 192, and the icon below is resized to 96 by 96.
		int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.1); // header
																					// height
																					// is
																					// 10
																					// percent
																					// of
																					// screen

		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height);
		if (selectedTab != null) {
			category_header_text.setText(selectedTab.getTAB_NAME());
		}
		// A 1-pixel bottom margin leaves a one-pixel gap under the header.
		mLayoutParams.setMargins(0, 0, 0, 1);

		category_header_layout.setLayoutParams(mLayoutParams);
		// Falls back to MCSApplication.tabSelectBackground when no colour is given. A non-empty value that is not
		// a colour string makes Color.parseColor throw IllegalArgumentException.
		if (bg_color == null || bg_color.isEmpty()) {
			category_header_layout
					.setBackgroundColor(Color.parseColor(MCSApplication.tabSelectBackground));
		} else {
			category_header_layout.setBackgroundColor(Color.parseColor(bg_color));
		}

		// No text colour means white for both the title and the icon tint; SRC_ATOP paints the
		// colour only over the icon's opaque pixels.
		if (text_color == null || text_color.isEmpty()) {
			category_header_text.setTextColor(Color.WHITE);
			iconView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		} else {
			category_header_text.setTextColor(Color.parseColor(text_color));
			iconView.setColorFilter(Color.parseColor(text_color), PorterDuff.Mode.SRC_ATOP);
		}

		// The icon is requested only when a network is available and the URL is valid; otherwise
		// it is hidden.
		if (AppUtils.isNetworkAvailable(this)
				&& URLUtil.isValidUrl(url)) {

			// Picasso loads asynchronously into iconView, showing the loading drawable meanwhile
			// and the launcher icon on failure; resize with centerInside fits the image within a
			// square of half the header height.
			com.squareup.picasso.Picasso.with(this)
					.load(url)

					.placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher))
					.resize(height / 2, height / 2).centerInside().into(iconView);
		} else {
			iconView.setVisibility(View.GONE);
		}
		ImageView settingsBtn = (ImageView) findViewById(R.id.settings_icon_button); 
		settingsBtn.setOnClickListener(new MapButtonClickListener(this));
	}
    
    /**
	 * @description This method shows settings layout for the MapView
	 */
	final void showMapSettings() {
		// Offers standard, satellite and hybrid map types, showing the current one in the
		// MCSApplication.iosAppTheme colour and the others in grey.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.map_settings_layout);
		dialog.show();
		dialog.setCancelable(true);
		ViewTypefaceHelper
				.applyTypeface((android.widget.LinearLayout) dialog
						.findViewById(R.id.parent_layout));
		Button btnStandard = (Button) dialog.findViewById(R.id.btnStandard);
		Button btnSattelite = (Button) dialog.findViewById(R.id.btnSattelite);
		Button btnHybrid = (Button) dialog.findViewById(R.id.btnHybrid);
		Button btnCancel = (Button) dialog.findViewById(R.id.cancel);
		View first_div = dialog.findViewById(R.id.first_divider);
		View second_div = dialog.findViewById(R.id.second_divider);
		LinearLayout ll_show_incidents = (LinearLayout) dialog
				.findViewById(R.id.nearby_incidents_layout);
		TextView nearByIncidentsBtn = (TextView) dialog
				.findViewById(R.id.nearByIncidentsBtn);
		ToggleButton toggleNearBy = (ToggleButton) dialog
				.findViewById(R.id.toggle_nearby);
		LinearLayout ll_map_overlay = (LinearLayout) dialog
				.findViewById(R.id.show_overlay_layout);
		TextView map_overlay_text = (TextView) dialog
				.findViewById(R.id.mapoverlay_text);
		ToggleButton toggleMapOverlay = (ToggleButton) dialog
				.findViewById(R.id.toggle_overlay);

		// The layout's incident and overlay rows and the second divider are hidden, leaving the
		// three type buttons and cancel.
		ll_show_incidents.setVisibility(View.GONE);
		ll_map_overlay.setVisibility(View.GONE);
		second_div.setVisibility(View.GONE);
		// Resource id 0 removes each button's background.
		btnStandard.setBackgroundResource(0);
		btnSattelite.setBackgroundResource(0);
		btnHybrid.setBackgroundResource(0);
		btnCancel.setBackgroundResource(0);
		TEXT_MESSAGES m = MCSApplication.textMessages;
		btnStandard.setText(m.getMAP_VIEW_OPTION_STANDARD());
		btnSattelite.setText(m.getMAP_VIEW_OPTION_SATELLITE());
		btnHybrid.setText(m.getMAP_VIEW_OPTION_HYBRID());
		btnCancel.setText(m.getCANCEL_BUTTON());
		// After onPause map is null, so the dialog then opens with no button highlighted and no
		// type change.
		if (map != null) {
			// Type codes are GoogleMap's: 1 normal, 2 satellite, 4 hybrid. For these the
			// setMapType call re-sets the current type; any other, such as 3 for terrain, falls to
			// default, which switches the map to normal.
			switch (map.getMapType()) {
			case 1: // normal
				map.setMapType(1);
				// iosAppTheme must be a colour string Color.parseColor accepts, or it throws
				// IllegalArgumentException.
				btnStandard.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				btnSattelite.setTextColor(Color.GRAY);
				btnHybrid.setTextColor(Color.GRAY);
				break;
			case 2: // satellite
				map.setMapType(2);
				btnStandard.setTextColor(Color.GRAY);
				btnSattelite.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				btnHybrid.setTextColor(Color.GRAY);
				break;

			case 4: // hybrid
				map.setMapType(4);
				btnStandard.setTextColor(Color.GRAY);
				btnSattelite.setTextColor(Color.GRAY);
				btnHybrid.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				break;

			default:
				map.setMapType(1);
				btnStandard.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				btnSattelite.setTextColor(Color.GRAY);
				btnHybrid.setTextColor(Color.GRAY);
				break;
			}
		}

		// Each type listener receives all three buttons, so it can recolour them, and the dialog.
		btnStandard.setOnClickListener(new FilterOneClickListener(this,
				btnStandard, btnSattelite, btnHybrid, dialog));
		btnSattelite.setOnClickListener(new FilterTwoClickListener(this,
				btnStandard, btnSattelite, btnHybrid, dialog));
		btnHybrid.setOnClickListener(new FilterFourClickListener(this,
				btnStandard, btnSattelite, btnHybrid, dialog));
		btnCancel.setOnClickListener(new DismissDialogClickListener(this,
				dialog));

	}

}
