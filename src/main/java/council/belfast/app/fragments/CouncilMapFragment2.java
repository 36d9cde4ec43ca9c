/*
 * Shows pushpin markers on a Google map and opens report or task details when a marker's info
 * window is tapped. newInstance stores the location, title and context in static fields and clears
 * the static marker lists. onCreateView builds three map-type buttons and, like onActivityCreated,
 * calls addMapFragment, which puts a MapHostFragment into the map container. Once that inner
 * fragment's activity is created, it hands its map to the host and calls updateMap, which adds
 * markers, installs the info window listener and adapter, and moves the camera. onPause and
 * onDetach drop the map reference, and onResume fetches it again from the map fragment.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.MCSApplication;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class CouncilMapFragment2 extends Fragment implements
        View.OnClickListener {

    /**
     * Set in onAttach and used for fragment transactions, the drawer lookup and the info window
     * inflater, so all of those need the fragment attached.
     */
    android.support.v4.app.FragmentActivity activity;
    /**
     * Static, set by newInstance and read in onCreate to load the text messages, so newInstance
     * must run before the fragment is created.
     */
    private static Context context;
    /**
     * Static and shared by every instance; when it holds any point, updateMap pins every one of
     * them and ignores cursorHolders and the single selected location.
     */
    static ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
    Button standardButton, satelliteButton;
    private Button hybridButton;
    /**
     * Camera target for updateMap; newInstance sets it, and updateMap may replace it with the
     * first latLngs entry or with the last holder that has coordinates.
     */
    private static LatLng selectedLatLng;
    /**
     * Loaded in onCreate; onCreateView reads the three button labels from it.
     */
    private TEXT_MESSAGES messages;
    // Declare variable for the map
    com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Set by addMapFragment; MapHostFragment and onResume read the map from it.
     */
    SupportMapFragment mapFragment;
    /**
     * Title of the single marker used when both lists are empty; when it is null, that case adds
     * no marker.
     */
    static String markerTitle;
    private com.google.android.gms.maps.UiSettings uiSettings;
    /**
     * Second marker source; the Reports segment uses report coordinates and snippets, and any
     * other segment uses task ones.
     */
    private static ArrayList<CursorDataHolder> cursorHolders = new ArrayList<CursorDataHolder>();
    ArrayList<String> markerTitles = new ArrayList<String>();
    /**
     * Static, so a view inflated by one instance is still held by the next; onCreateView detaches
     * it from its old parent before inflating a new one.
     */
    private static View rootView;

    /**
     * To create the {@link CouncilMapFragment2} instance.
     *
     * @return : instance of CouncilMapFragment2 class.
     */
    public static CouncilMapFragment2 newInstance(LatLng latLng, Context context, String markerTitle) {
         // All of these fields are static, so this call resets shared state for whichever instance
         // shows next, and emptying both lists leaves the single selectedLatLng and markerTitle
         // marker as the default.
         selectedLatLng = latLng;
        cursorHolders.clear();
       CouncilMapFragment2.context = context;
       CouncilMapFragment2.markerTitle = markerTitle;
       latLngs.clear();
        return (new CouncilMapFragment2());
    }


    /**
     * Called by MapHostFragment once the map exists. Marker sources are tried in order: every
     * point in latLngs, otherwise every holder in cursorHolders that has both coordinates,
     * otherwise one marker at selectedLatLng titled markerTitle.
     */
    final void updateMap() {
        uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);

        // Changing map type
        if (googleMap != null) {
            // Map type 1 goes with the standard button, so that button takes the theme colour and
            // the other two turn grey, as in onClick.
            googleMap.setMapType(1);
            AppLog.error(getClass(), "====App Theme Color=====" + MCSApplication.iosAppTheme);
            standardButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
            satelliteButton.setTextColor(Color.GRAY);
            hybridButton.setTextColor(Color.GRAY);

        }
        // The first point becomes the camera target. These markers get an empty title and no
        // snippet, so tapping their info window opens nothing.
        if (latLngs.size() > 0) {
            AppLog.error(getClass(), "====Case 1111111==========");
            selectedLatLng = latLngs.get(0);
            for (LatLng latLng : latLngs) {
                googleMap.addMarker(new MarkerOptions().position(latLng).title("").icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin))).showInfoWindow();
            }
        } else if (cursorHolders != null && cursorHolders.size() > 0) {
            AppLog.error(getClass(), "====Case 222222222222==========" + cursorHolders.size());
            // Report markers carry the snippet "reportId:taskId", which handleInfoWindowClick
            // splits back into ids; a null id becomes the text "null" in that string.
            if (ReportListFragment.selectedSegment.equals("Reports")) {
                for (CursorDataHolder holder : cursorHolders) {
                    AppLog.error(getClass(), "***********" + holder.getMw_reportIdTxtVw() + ":" + holder.getMw_taskID());
                    // Holders missing either coordinate are skipped, and Double.parseDouble throws
                    // NumberFormatException for non-numeric text. Each pinned holder overwrites
                    // selectedLatLng, so the camera ends on the last one.
                    if (holder.getMw_reportLat() != null && holder.getMw_reportLong() != null) {
                        selectedLatLng = new LatLng(
                                Double.parseDouble(holder.getMw_reportLat()), Double.parseDouble(holder.getMw_reportLong()));

                        googleMap.addMarker(new MarkerOptions().position(new LatLng(
                                Double.parseDouble(holder.getMw_reportLat()), Double.parseDouble(holder.getMw_reportLong())))
                                .title(holder.getMw_reportNameTxtVw()).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin)).snippet(holder.getMw_reportIdTxtVw() + ":" + holder.getMw_taskID()));
                    }
                }
            }else{
                // Task markers carry only the task id as their snippet, which
                // handleInfoWindowClick passes whole to TaskDetailsFragment.
                for (CursorDataHolder holder : cursorHolders) {
                    if (holder.getMw_taskLat() != null && holder.getMw_taskLong() != null) {
                        selectedLatLng = new LatLng(
                                Double.parseDouble(holder.getMw_taskLat()), Double.parseDouble(holder.getMw_taskLong()));

                        googleMap.addMarker(new MarkerOptions().position(new LatLng(
                                Double.parseDouble(holder.getMw_taskLat()), Double.parseDouble(holder.getMw_taskLong())))
                                .title(holder.getMw_taskNameTxtVw()).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin)).snippet(holder.getMw_taskID()));
                    }
                }
            }
        } else if (selectedLatLng != null && markerTitle != null) {
            AppLog.error(getClass(), "====Case 333333333==========");
            // Fallback single marker, with its info window opened at once.
            googleMap.addMarker(new MarkerOptions().position(selectedLatLng).title(markerTitle).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.pushpin))).showInfoWindow();
        }

        // The listener and adapter are set after the markers and apply to every marker on the map.
        googleMap.setOnInfoWindowClickListener(new MarkerClickListener());
        googleMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        // moveCamera jumps to zoom 18 with no animation, then animateCamera zooms out to 12 around
        // the same centre.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18.0F));
        googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(12.0F));
    }


    /**
     * A new map fragment is added only while no map is held. The onDetach() and onPause() methods clear
     * googleMap, so the next call here, from view creation or d(Bundle), sets the map up again.
     */
    private void addMapFragment() {

        if (googleMap == null) {
            mapFragment = new MapHostFragment(this);
            // replace swaps out whatever fragment is in mw_map_view. Because commit is
            // asynchronous, googleMap stays null until MapHostFragment.onActivityCreated runs.
            android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mw_map_view, mapFragment, "mapFragment");
            transaction.commit();
        }
    }

    /**
     * Markers without a snippet, such as those from latLngs or the single-title fallback, do
     * nothing here. The details fragment replaces content_frame and goes on the back stack, so
     * Back returns to the map.
     */
    private void handleInfoWindowClick(com.google.android.gms.maps.model.Marker arg0) {

        if (arg0.getSnippet() != null) {
            if (ReportListFragment.selectedSegment.equals("Reports")) {
                Bundle args = new Bundle();
                // For example, the snippet "42:7" gives report_id 42 and task_id 7, while
                // "42:null" gives only report_id. Any other part that is not an integer makes
                // Integer.parseInt throw NumberFormatException, and a snippet without exactly one
                // colon opens details with empty arguments.
                String[] parsedStringArray = arg0.getSnippet().split(":");
                if (parsedStringArray.length == 2) {
                    /** ===REPORT and TASK ID...! **/
                    if (parsedStringArray[0] != null && !parsedStringArray[0].equals("null")) {
                        args.putInt("report_id", Integer.parseInt(parsedStringArray[0]));
                    }
                    if (parsedStringArray[1] != null && !parsedStringArray[1].equalsIgnoreCase("null")) {
                        args.putInt("task_id", Integer.parseInt(parsedStringArray[1]));
                    }
                }
                android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Fragment.instantiate builds the fragment from its class name, and the cast on
                // the next line relies on that name.
                Fragment reportFrag = Fragment.instantiate(activity,
                        ReportDetailsFragment.class.getName());
                ((ReportDetailsFragment) reportFrag).setReportArguments(args);
                transaction.replace(R.id.content_frame, reportFrag);
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
                transaction.commit();
                AppLog.error(getClass(), "====Info Window Clicked===" + arg0.getSnippet());
            } else {
                android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // The whole snippet, which for task markers is the task id, is passed on as the
                // task context.
                Fragment taskFrag = Fragment.instantiate(activity,
                        TaskDetailsFragment.class.getName());
                ((TaskDetailsFragment) taskFrag).setTaskContext(activity,
                        arg0.getSnippet());
                transaction.replace(R.id.content_frame, taskFrag);
                transaction.setTransition(4099);
                transaction.addToBackStack((String) null);
                transaction.commit();
                AppLog.error(getClass(), "====Info Window Clicked===" + arg0.getSnippet());
            }

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A view that still has a parent cannot be added to another one, so a rootView left over
        // from an earlier instance is removed from its parent first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            activity.getSupportFragmentManager().beginTransaction().commit();
        }
        try {
            // The button labels come from messages, which onCreate loaded. If the hybrid label is
            // null, the button keeps the text from the layout.
            rootView = inflater.inflate(R.layout.layout_council_fragment,
                    container, false);
            ViewTypefaceHelper.applyTypeface((RelativeLayout) rootView
                    .findViewById(R.id.parent_layout));
            standardButton = (Button) rootView.findViewById(R.id.btnStandard);
            satelliteButton = (Button) rootView.findViewById(R.id.btnSattelite);
            hybridButton = (Button) rootView.findViewById(R.id.btnHybrid);
            // Background resource 0 clears the button backgrounds, so only the text colour marks
            // the selected map type.
            standardButton.setBackgroundResource(0);
            satelliteButton.setBackgroundResource(0);
            hybridButton.setBackgroundResource(0);
            standardButton.setText(messages.getMAP_VIEW_OPTION_STANDARD());
            satelliteButton.setText(messages.getMAP_VIEW_OPTION_SATELLITE());
            if (messages.getMAP_VIEW_OPTION_HYBRID() != null) {
                hybridButton.setText(messages.getMAP_VIEW_OPTION_HYBRID());
            }
            standardButton.setOnClickListener(this);
            hybridButton.setOnClickListener(this);
            satelliteButton.setOnClickListener(this);

            // If a map is already held, it gets the standard type and button colours here;
            // otherwise updateMap applies them once the map loads.
            if (googleMap != null) {
                googleMap.setMapType(1);
                standardButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
                satelliteButton.setTextColor(Color.GRAY);
                hybridButton.setTextColor(Color.GRAY);
            }
        } catch (InflateException e) {
            e.printStackTrace();
        }

        // Adds the map fragment only while no map is held; onActivityCreated makes the same call
        // again.
        addMapFragment();

        /* Lock the navigation menu for this fragment only */
        if (activity.findViewById(R.id.drawer_layout) != null) {
            ((DrawerLayout) activity
                    .findViewById(R.id.drawer_layout))
                    .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a support FragmentActivity.
        this.activity = (android.support.v4.app.FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before onCreateView, which needs messages; it reads the
        // static context that newInstance set.
        messages = AppUtils.getTextMessages(context);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the map reference makes the next addMapFragment call create a new map fragment.
        googleMap = null;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Second call after onCreateView; it adds another map fragment only if googleMap is still
        // null.
        addMapFragment();
    }


    @Override
    public void onClick(View v) {
        // Each button sets a map type (1 standard, 2 satellite, 4 hybrid) and gives itself the
        // theme colour; clicks do nothing while no map is held.
        switch (v.getId()) {
            case R.id.btnStandard:
                if (googleMap != null) {
                    googleMap.setMapType(1);
                    standardButton.setTextColor(Color
                            .parseColor(MCSApplication.iosAppTheme));
                    satelliteButton.setTextColor(Color.GRAY);
                    hybridButton.setTextColor(Color.DKGRAY);

                }
                break;
            case R.id.btnSattelite:
                if (googleMap != null) {
                    googleMap.setMapType(2);
                    standardButton.setTextColor(Color.GRAY);
                    satelliteButton.setTextColor(Color
                            .parseColor(MCSApplication.iosAppTheme));
                    hybridButton.setTextColor(Color.GRAY);

                }
                break;
            case R.id.btnHybrid:
                if (googleMap != null) {
                    googleMap.setMapType(4);
                    standardButton.setTextColor(Color.GRAY);
                    satelliteButton.setTextColor(Color.GRAY);
                    hybridButton.setTextColor(Color
                            .parseColor(MCSApplication.iosAppTheme));

                }
                break;


        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the map from the existing map fragment after onPause cleared it; this method
        // does not add markers or listeners again.
        if (googleMap == null && mapFragment != null) {
            googleMap = mapFragment.getMap();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.error(getClass(), "==============onPauseonPause===============");
        // Cleared on every pause; onResume fetches it again.
        googleMap = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Map fragment that hands the loaded map back to the host fragment.
     */
    public static class MapHostFragment extends SupportMapFragment {

        /**
         * Set only by the one-argument constructor and null when the system re-creates this
         * fragment.
         */
        final CouncilMapFragment2 host;

        /**
         * Used when the system re-creates the fragment from saved state. It has no host, and the
         * host adds a fresh map fragment.
         */
        public MapHostFragment() {
            this(null);
        }

        MapHostFragment(final CouncilMapFragment2 host) {
            this.host = host;
        }

        /**
         * Runs after the transaction from addMapFragment commits. host.mapFragment is this
         * fragment, because addMapFragment stored it before committing, and updateMap runs only
         * when getMap returned a map.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (host == null) return;
            /** Getting a reference to the map */
            host.googleMap = host.mapFragment.getMap();
            AppLog.error(getClass(), "============mMap===test==============" + host.googleMap);
            /** creating a map for loading a map with given location */
            if (host.googleMap != null) {
                host.updateMap();
            }
        }
    }

    /**
     * This is used for map marker info window click handler. When we click on
     * the info window, the ids in the marker snippet open the matching details.
     */
    private class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {

        public MarkerClickListener() {
        }

        @Override
        public void onInfoWindowClick(com.google.android.gms.maps.model.Marker arg0) {
            // Delegates to the outer fragment, which needs its activity for the transaction.
            handleInfoWindowClick(arg0);
        }
    }

    /**
     * It provides the markerInfoWindow details, what we're selecting for marker
     * window
     */
    private class MarkerInfoAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
        @Override
        public View getInfoWindow(com.google.android.gms.maps.model.Marker arg0) {

            // Returning null keeps the default info window frame, so the Maps API asks
            // getInfoContents for the body.
            return null;
        }

        @Override
        public View getInfoContents(com.google.android.gms.maps.model.Marker arg0) {
            // A new view is inflated on every call. The tinted info icon is shown only for markers
            // whose getSnippet() string is set, which are the ones handleInfoWindowClick can open.
            View v = activity.getLayoutInflater().inflate(
                    R.layout.marker_infowindow_layout, null);
            TextView tv = (TextView) v.findViewById(R.id.note);

            if (arg0.getSnippet() != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.progress_info);
                // Color.parseColor throws IllegalArgumentException if iosAppTheme is not a valid
                // colour string such as "#RRGGBB".
                drawable.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
            // With a null title, the note view keeps the text from the layout.
            if (arg0.getTitle() != null) {
                tv.setText(arg0.getTitle());
            }

            return v;
        }
    }

}
