/*
 * Shows report or task locations as pushpin markers on a Google map held in a child map fragment,
 * with three buttons that switch between normal, satellite and hybrid map types. Callers hand in
 * data through setCursorData, which fills static lists shared by every instance and sets the
 * context that onCreate reads its text labels from. Once the child fragment's activity exists,
 * updateMarkers builds the markers from those lists, choosing report or task mode from
 * ReportListFragment.selectedSegment. A layout listener then fits the camera to the markers.
 * Tapping a marker's info window parses its snippet and opens report or task details.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import council.belfast.app.MCSApplication;
import council.belfast.app.mobileWorker.pojos.CursorDataHolder;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

/*
 * A fragment that shows reports or tasks as markers on a map
 */
public class MapFragment extends Fragment implements View.OnClickListener {
	/**
	 * Static, like the fields up to mCursorDataList, so the values are shared by every instance
	 * and outlive any one of them. In updateMarkers' first case each position is paired by index
	 * with mCursorDataList.
	 */
	static ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
	/**
	 * The point the camera animates toward before fitting the markers. updateMarkers sets it from
	 * the first latLngs point, from the first report with coordinates, or from the last task with
	 * coordinates.
	 */
	static LatLng focusLatLng;
	/**
	 * Used together with focusLatLng only when both lists are empty, to draw a single marker.
	 */
	static String markerTitle;
	/**
	 * Static, so onCreateView removes a view kept from an earlier instance from its old parent
	 * before inflating a new one.
	 */
	private static View rootView;
	/**
	 * Set by setCursorData and read in onCreate to load the text messages, so setCursorData is
	 * expected to run before the fragment is created.
	 */
	private static Context context;
	/**
	 * Report or task holders. setCursorData clears and refills this same list rather than
	 * replacing it.
	 */
	private static ArrayList<CursorDataHolder> mCursorDataList = new ArrayList<CursorDataHolder>();
	SupportMapFragment mapFragment;
	/**
	 * Null whenever the map is not live. onPause and onDetach reset it; onResume or the child
	 * fragment's onActivityCreated fetch it again.
	 */
	GoogleMap map;
	/**
	 * Markers from the latest updateMarkers run, whose positions the layout listener fits the
	 * camera to. The lone marker drawn in case 3 is not stored here.
	 */
	ArrayList<Marker> markers = new ArrayList<Marker>();
	/**
	 * Set in onAttach. Used for the fragment manager, the layout inflater and the drawer lookup.
	 */
	FragmentActivity activity;
	private Button standardButton;
	private Button satelliteButton;
	private Button hybridButton;
	private UiSettings uiSettings;
	private TEXT_MESSAGES textMessages;

	/**
	 * Adds the map fragment to the map view
	 */
	private void addMapFragment() {
		// A new SupportMapFragment is added only while map is null. onDetach() and onPause() reset map so that
		// a later call rebuilds it.
		if (map == null) {
			// An anonymous subclass, so the map is fetched and filled only after the child
			// fragment's activity exists. getMap can still return null, and then no markers are
			// drawn.
			mapFragment = new SupportMapFragment() {

				@Override
				public void onActivityCreated(Bundle savedInstanceState) {
					super.onActivityCreated(savedInstanceState);
					map = mapFragment.getMap();
					if (map != null) {
						updateMarkers();
					}

				};
			};
			FragmentTransaction fragmentTransaction = activity
					.getSupportFragmentManager().beginTransaction();
			// Replacing by container swaps out any map fragment already shown in mw_map_view.
			fragmentTransaction.replace(R.id.mw_map_view, mapFragment,
					"MWMapView");
			fragmentTransaction.commit();
		}
	}

	/**
	 * Updates the markers on the map view
	 */
	final void updateMarkers() {
		uiSettings = map.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setMyLocationButtonEnabled(true);
		// Cleared first so that repeated calls do not keep old markers in the camera fit.
		markers.clear();
		if (map != null) {

			// Every refresh resets the map to the normal type and recolours the buttons to match:
			// the theme colour for Standard, gray for the others.
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			AppLog.error(getClass(),"===app theme==="+MCSApplication.iosAppTheme);
			standardButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
			satelliteButton.setTextColor(Color.GRAY);
			hybridButton.setTextColor(Color.GRAY);
			// Case 1: latLngs has points. Because index i reads both lists, mCursorDataList must
			// be at least as long as latLngs. The focus is the first point.
			if (latLngs.size() > 0) {
				AppLog.error(getClass(), "====Case 1111111==========");
				focusLatLng = latLngs.get(0);
				for (int i = 0; i < latLngs.size(); i++) {
					Marker marker = map
							.addMarker(new MarkerOptions()
									.position(latLngs
											.get(i))
									.title(mCursorDataList
											.get(i)
											.getMw_reportNameTxtVw())
									.icon(BitmapDescriptorFactory
											.fromResource(R.drawable.pushpin)));
					// The snippet has the form reportId:taskId, for example 12:7, which
					// showMarkerDetail splits on the colon.
					marker.setSnippet(mCursorDataList.get(i).getMw_reportIdTxtVw()
							+ ":" + mCursorDataList.get(i).getMw_taskID());
					markers.add(marker);
				}
			} else if (mCursorDataList != null && mCursorDataList.size() > 0) {
				AppLog.error(getClass(), "====Case 222222222222==========");
				// Report or task mode comes from the report list's selected segment.
				// showMarkerDetail tests the same value, so the segment must be unchanged when a
				// marker is tapped.
				if (ReportListFragment.selectedSegment.equals("Reports")) {
					// The camera centres on the first holder when it has a latitude and a longitude.
					if (mCursorDataList.get(0).getMw_reportLat() != null
							&& mCursorDataList.get(0).getMw_reportLong() != null) {
						focusLatLng = new LatLng(Double.parseDouble(mCursorDataList
								.get(0).getMw_reportLat()), Double
								.parseDouble(mCursorDataList.get(0)
										.getMw_reportLong()));
					}
					for (CursorDataHolder objCursorDataHolder : mCursorDataList) {
						// Only holders with both a latitude and a name get a marker. A null id is
						// concatenated as the text null, so a report without a task gives the
						// snippet 12:null.
						if (objCursorDataHolder.getMw_reportLat() != null
								&& objCursorDataHolder.getMw_reportNameTxtVw() != null) {
							AppLog.error(
									getClass(),
									objCursorDataHolder.getMw_reportIdTxtVw()
											+ ":"
											+ objCursorDataHolder
													.getMw_taskID());
							final Marker marker = map
									.addMarker(new MarkerOptions()
											.position(new LatLng(
													Double.parseDouble(objCursorDataHolder
															.getMw_reportLat()),
													Double.parseDouble(objCursorDataHolder
															.getMw_reportLong())))
											.title(objCursorDataHolder
													.getMw_reportNameTxtVw())
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.pushpin))
											.snippet(objCursorDataHolder
													.getMw_reportIdTxtVw()
													+ ":"
													+ objCursorDataHolder
															.getMw_taskID()));

							markers.add(marker);
						}

					}
				} else {
					AppLog.error(getClass(),
							String.valueOf(mCursorDataList.get(0)));
					AppLog.error(getClass(), mCursorDataList.get(0)
							.getMw_taskLat() + "");
					AppLog.error(getClass(), mCursorDataList.get(0)
							.getMw_taskLong() + "");
					AppLog.error(getClass(), latLngs.size() + "");
					if (mCursorDataList.size() > 0) {

						AppLog.error(getClass(), focusLatLng + "");
						// Each task with both coordinates gets a marker titled by its subject,
						// with the task id alone as the snippet. focusLatLng is overwritten for
						// each one, so it ends on the last such task.
						for (CursorDataHolder objCursorDataHolder : mCursorDataList) {
							AppLog.error(getClass(),
									objCursorDataHolder.getMw_taskLat() + "");
							if (objCursorDataHolder.getMw_taskLat() != null
									&& objCursorDataHolder.getMw_taskLong() != null) {
								focusLatLng = new LatLng(
										Double.parseDouble(objCursorDataHolder
												.getMw_taskLat()),
										Double.parseDouble(objCursorDataHolder
												.getMw_taskLong()));
								Marker marker = map
										.addMarker(new MarkerOptions()
												.position(new LatLng(
														Double.parseDouble(objCursorDataHolder
																.getMw_taskLat()),
														Double.parseDouble(objCursorDataHolder
																.getMw_taskLong())))
												.title(objCursorDataHolder
														.getMw_taskSubject())
												.icon(BitmapDescriptorFactory
														.fromResource(R.drawable.pushpin))
												.snippet(objCursorDataHolder
														.getMw_taskID()));
								markers.add(marker);
							}
						}
					}
				}

			} else if (focusLatLng != null && markerTitle != null) {

				// Case 3: neither list has data, but a focus point and a title are set. The marker
				// has no snippet, so tapping it opens nothing. It is not added to markers, so the
				// camera fit is skipped.
				AppLog.error(getClass(), "====Case 333333333==========");
				map.addMarker(new MarkerOptions()
						.position(focusLatLng)
						.title(markerTitle)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin)));
			}

			// These setters replace the listener and the adapter set by any earlier refresh.
			map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

				@Override
				public void onInfoWindowClick(final Marker marker) {
					showMarkerDetail(marker);
				}

			});

			// Returning null from getInfoWindow keeps the default window frame, and
			// getInfoContents supplies its inside.
			map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

				@Override
				public View getInfoWindow(Marker marker) {
					return null;
				}

				@Override
				public View getInfoContents(Marker marker) {
					View view = activity.getLayoutInflater().inflate(
							R.layout.marker_infowindow_layout, null);
					TextView textView = (TextView) view.findViewById(R.id.note);
					// Only markers with a snippet, which are the ones that open details, get the
					// theme-tinted icon to the right of the title.
					if (marker.getSnippet() != null) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.progress_info);
						drawable.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme), PorterDuff.Mode.SRC_ATOP);
						textView.setCompoundDrawablesWithIntrinsicBounds(null,
								null, drawable, null);
					}

					if (marker.getTitle() != null) {
						AppLog.error(getClass(), "======" + marker.getTitle());
						textView.setText(marker.getTitle());
					}
					return view;
				}
			});
		}
	}

	/**
	 * Opens the report or task details for a clicked marker
	 */
	private void showMarkerDetail(Marker marker) {

		// Tapping a marker without a snippet does nothing.
		if (marker.getSnippet() != null) {
			if (ReportListFragment.selectedSegment.equals("Reports")) {
				Bundle taskIdBundle = new Bundle();
				// Splitting 12:7 gives report_id 12 and task_id 7. Splitting 12:null gives only
				// report_id 12, because parts equal to the text null are skipped before
				// Integer.parseInt.
				String[]items=marker.getSnippet().split(":");
				AppLog.error(getClass(), items[1] + "");
				AppLog.error(getClass(), items[0] + "");
				if (items.length == 2) {
					if (items[0] != null && !items[0].equalsIgnoreCase("null")) {
						taskIdBundle.putInt("report_id",
								Integer.parseInt(items[0]));
					}

					if (items[1] != null && !items[1].equalsIgnoreCase("null")) {
						taskIdBundle.putInt("task_id",
								Integer.parseInt(items[1]));
					}
				} else if (items != null && items.length == 1) {
					if (items[0] != null && !items[0].equalsIgnoreCase("null")) {
						taskIdBundle.putInt("report_id",
								Integer.parseInt(items[0]));
					}
				}

				FragmentTransaction fragmentTransaction = activity
						.getSupportFragmentManager().beginTransaction();
				ReportDetailsFragment reportDetailsFragment = (ReportDetailsFragment) Fragment
						.instantiate(activity,
								ReportDetailsFragment.class.getName());
				reportDetailsFragment.setReportArguments(taskIdBundle);
				fragmentTransaction.replace(R.id.content_frame,
						reportDetailsFragment);
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// Added to the back stack, so Back returns to the map.
				fragmentTransaction.addToBackStack((String) null);
				fragmentTransaction.commit();
				AppLog.error(getClass(), "====Info Window Clicked===" + marker.getSnippet());
			} else {

				FragmentTransaction fragmentTransaction = activity
						.getSupportFragmentManager().beginTransaction();
				TaskDetailsFragment taskDetailsFragment = (TaskDetailsFragment) Fragment
						.instantiate(activity,
								TaskDetailsFragment.class.getName());
				// In task mode the snippet is just the task id, passed on as a string.
				taskDetailsFragment.setTaskContext(activity, marker.getSnippet());
				fragmentTransaction.replace(R.id.content_frame,
						taskDetailsFragment, "taskfragment");
				fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// The back stack entry is named TaskMapFragment, and the details fragment is
				// tagged taskfragment.
				fragmentTransaction.addToBackStack("TaskMapFragment");
				fragmentTransaction.commit();
				AppLog.error(getClass(), "====Info Window Clicked===" + marker.getSnippet());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A static view from an earlier instance may still be attached. It is detached here so
		// that it can be dropped for the newly inflated one.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);

			activity.getSupportFragmentManager().beginTransaction().commit();
		}

		// If inflation fails, the stack trace is printed and rootView keeps its previous value.
		try {
			rootView = inflater.inflate(
					R.layout.layout_council_fragment, container,
					false);
			ViewTypefaceHelper.applyTypeface((RelativeLayout) rootView
					.findViewById(R.id.parent_layout));
			standardButton = (Button) rootView
					.findViewById(R.id.btnStandard);
			satelliteButton = (Button) rootView
					.findViewById(R.id.btnSattelite);
			hybridButton = (Button) rootView.findViewById(R.id.btnHybrid);

			// Removing the backgrounds leaves the text colour as the only sign of the selected map
			// type.
			standardButton.setBackgroundResource(0);
			satelliteButton.setBackgroundResource(0);
			hybridButton.setBackgroundResource(0);

			// textMessages was loaded in onCreate from the static context.
			standardButton.setText(textMessages
					.getMAP_VIEW_OPTION_STANDARD());
			satelliteButton.setText(textMessages
					.getMAP_VIEW_OPTION_SATELLITE());
			hybridButton.setText(textMessages
					.getMAP_VIEW_OPTION_HYBRID());

			standardButton.setOnClickListener(this);
			hybridButton.setOnClickListener(this);
			satelliteButton.setOnClickListener(this);

			if (map != null) {
				// Type 1 is GoogleMap.MAP_TYPE_NORMAL, which matches the highlighted Standard
				// button.
				map.setMapType(1);
				standardButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				satelliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.GRAY);
			}
		} catch (InflateException e) {
			e.printStackTrace();
		}

		// Also called from onActivityCreated. The map null check inside addMapFragment decides
		// whether a new child map fragment is added.
		addMapFragment();
		DrawerLayout drawer = (DrawerLayout) activity
				.findViewById(R.id.drawer_layout);
		// Locks the activity's drawer closed so it cannot be swiped open over the map.
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// Runs on every layout pass because it is never removed. With markers present, it animates
		// toward focusLatLng and then moves the camera at once to bounds holding every marker, in
		// a 200 by 200 pixel area with 10 pixels of padding. That move sets the final view. It
		// does nothing while map or focusLatLng is null.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						LatLngBounds.Builder builder = new LatLngBounds.Builder();
						if (markers.size() > 0) {
							for (Marker marker : markers) {
								builder.include(marker.getPosition());
							}
							final LatLngBounds bounds = builder.build();
							final CameraUpdate cameraUpdate = CameraUpdateFactory
									.newLatLngBounds(bounds, 200, 200, 10);
							if (map != null && focusLatLng != null) {
								map.animateCamera(CameraUpdateFactory.newLatLng(focusLatLng));
								map.moveCamera(cameraUpdate);
							}
						}
					}
				});
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to be a FragmentActivity.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The context is the static one set by setCursorData.
		textMessages = AppUtils.getTextMessages(context);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sets the report/task data shown on the map
	 */
	public void setCursorData(ArrayList<LatLng> latLngList,
			ArrayList<CursorDataHolder> holderList, Context mContext) {
		latLngs.clear();
		mCursorDataList.clear();
		context = mContext;
		// latLngs ends up as a new empty list. Markers then come from the holder list in
		// updateMarkers, unless latLngs is filled elsewhere.
		latLngs = new ArrayList<LatLng>();
		AppLog.error(getClass(), "===mCursorDataList==="+ holderList.size());
		// Copies the holder references into the shared static list. Later changes to the
		// holderList list itself do not reach it.
		mCursorDataList.addAll(holderList);
		AppLog.error(getClass(), "===mCursorDataList==="+ mCursorDataList.size());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Nulled so that the next addMapFragment call builds a fresh child map fragment.
		map = null;
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		addMapFragment();
	}

	@Override
	public void onClick(View v) {
		// The selected type's button takes the theme colour and the others turn gray. Nothing
		// happens while map is null.
		switch (v.getId()) {
		case R.id.btnSattelite:
			if (map != null) {
				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				standardButton.setTextColor(Color.GRAY);
				satelliteButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				hybridButton.setTextColor(Color.GRAY);
			}

			break;
		case R.id.btnStandard:
			if (map != null) {
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				standardButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
				satelliteButton.setTextColor(Color.GRAY);
				// Choosing Standard sets the hybrid button to dark gray rather than gray.
				hybridButton.setTextColor(Color.DKGRAY);
			}
			break;
		case R.id.btnHybrid:
			if (map != null) {
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				standardButton.setTextColor(Color.GRAY);
				satelliteButton.setTextColor(Color.GRAY);
				hybridButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches the map again from the existing child fragment after onPause cleared it. Markers
		// are not redrawn here.
		if (map == null && mapFragment != null) {
			map = mapFragment.getMap();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Same reset as in onDetach(), so a later addMapFragment rebuilds the map.
		map = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
