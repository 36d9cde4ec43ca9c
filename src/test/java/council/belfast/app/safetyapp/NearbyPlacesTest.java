/*
 * Checks the Places near me tile from its group list through the map screen to a place's details.
 * Setup opens the tile, confirms its two groups in order, and opens "Recycling centres" into a
 * separate MapActivity before giving the location fix. The helpers find the place's info window by
 * its text in the map's view tree and tap it by climbing to the first ancestor that has a click
 * listener. The tests then drive the options dialog, the details screen, the directions intents
 * and the map-type settings.
 */
package council.belfast.app.safetyapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import council.belfast.app.MainActivity;
import council.belfast.app.TestHost;
import council.plymouth.mobile.android.app.R;

/**
 * A nearby-places tile lists the NEARBYDATA groups of its type; a group opens the map with its
 * places; a place's info window offers directions (Google Maps app) and details.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPlacesTest {

	private MainActivity main;
	private MapActivity map;

	@Before
	public void openRecyclingCentresMap() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		main = SafetyScreens.openSafetyTile("Places near me");
		// The group list is the first shown list with an adapter in the content area; its titles
		// are read in row order.
		assertEquals(Arrays.asList("Libraries", "Recycling centres"),
				SafetyScreens.rowTitles(SafetyScreens.shownList(main.findViewById(R.id.realtabcontent)), R.id.textTitleHomeListItem));
		SafetyScreens.clickRow(main, "Recycling centres");
		// The row tap starts its own MapActivity, taken here as the next started activity.
		map = TestHost.next(main);
		TestHost.idle();
		// The first fix of the device's location reaches the map.
		SafetyScreens.deviceAtCityHall(map);
	}

	private GoogleMap googleMap() {
		// The map is read fresh on each call, so the tests see the map type the settings dialog
		// has just set.
		return ((SupportMapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** The text of the info window that the map shows for its place (title NAME:LOCATION). */
	private TextView infoWindow() {
		// Matches by containment, so the window may hold more text around the NAME:LOCATION title.
		return textContaining(map.findViewById(R.id.map), "North Recycling Centre:Duncrue Road");
	}

	/**
	 * Searches depth first, children in index order. The first match wins, and the result is null
	 * when nothing matches.
	 */
	private static TextView textContaining(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = textContaining(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the info window of the place and returns the options dialog. */
	private Dialog tapInfoWindow() {
		View window = infoWindow();
		// Climbs from the text to its nearest clickable ancestor. This assumes such an ancestor
		// exists below the root.
		while (!window.hasOnClickListeners()) {
			window = (View) window.getParent();
		}
		window.performClick();
		// The tap must have opened a dialog; otherwise getLatestDialog returns an earlier dialog
		// or null.
		return ShadowDialog.getLatestDialog();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void placeOnTheMapOpensItsDetails() {
		// The second group of the tile's type, on the map of that tile.
		assertEquals(1, map.getIntent().getIntExtra("index", -1));
		assertEquals(44, map.getIntent().getIntExtra("tab_id", -1));
		assertEquals("Places near me", text(map.getWindow().getDecorView(), R.id.home_frag_title));
		// isShown needs the view and all its ancestors visible, so the info window must already be
		// open on the map.
		assertTrue(infoWindow().isShown());

		Dialog options = tapInfoWindow();
		assertTrue(options.isShowing());
		// Picking an option dismisses the dialog before the next screen is checked.
		SafetyScreens.findText(options.getWindow().getDecorView(), "Details").performClick();
		assertFalse(options.isShowing());

		// Details opens as its own activity, started from the map.
		NearByCategoryDetails details = TestHost.next(map);
		View screen = details.getWindow().getDecorView();
		assertEquals("Places near me", text(screen, R.id.home_frag_title));
		assertEquals("North Recycling Centre", text(screen, R.id.category_name_value));
		assertEquals("028 9032 0203", text(screen, R.id.category_phone_value));
		assertEquals("Duncrue Road", text(screen, R.id.category_address_value));
		assertEquals("recycling@council.example", text(screen, R.id.category_email_value));

		details.findViewById(R.id.category_email_value).performClick();
		// As on the friends screen, the ACTION_SEND intent arrives wrapped under EXTRA_INTENT.
		Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "recycling@council.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void directionsLeadFromTheUserToThePlaceInGoogleMaps() {
		// saddr is the device fix at City Hall and daddr is the place's position, both with four
		// decimals.
		Uri route = Uri.parse("http://maps.google.com/maps?saddr=54.5964,-5.9301&daddr=54.6240,-5.9200");

		Dialog options = tapInfoWindow();
		SafetyScreens.findText(options.getWindow().getDecorView(), "Directions").performClick();
		Intent fromMap = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fromMap.getAction());
		assertEquals(route, fromMap.getData());
		// The intent names a component in the Maps app package, so that app handles it and not a
		// browser.
		assertEquals("com.google.android.apps.maps", fromMap.getComponent().getPackageName());

		// A new options dialog is opened from the same info window for the second route check.
		tapInfoWindow();
		SafetyScreens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Details").performClick();
		NearByCategoryDetails details = TestHost.next(map);
		// The details screen's own button must build the same route from the same fix.
		details.findViewById(R.id.catgory_directions_btn).performClick();
		Intent fromDetails = shadowOf(details).getNextStartedActivity();
		assertEquals(route, fromDetails.getData());
		assertEquals("com.google.android.apps.maps", fromDetails.getComponent().getPackageName());
	}

	@Test
	public void mapSettingsSwitchTheMapType() {
		// Each settings tap opens a fresh dialog, and choosing a type applies it and closes that
		// dialog.
		map.findViewById(R.id.settings_icon_button).performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		SafetyScreens.findText(settings.getWindow().getDecorView(), "Satellite").performClick();
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap().getMapType());
		assertFalse(settings.isShowing());

		map.findViewById(R.id.settings_icon_button).performClick();
		SafetyScreens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hybrid").performClick();
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, googleMap().getMapType());
	}
}
