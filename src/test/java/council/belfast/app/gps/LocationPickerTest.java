/*
 * Tests the map screen that the report form opens for choosing a location. It starts from a GPS
 * fix, can look up a typed address or jump to the profile's home address, and shows alerts when no
 * position is available. setUp calls TestHost.server and TestHost.runTasksInOrder, then takes the
 * activity from ReportDriver.citizen as the context for every map. Each test works the map through
 * its side bar, presses Done and reads the result intent: the location array, the address text and
 * the address parts.
 */
package council.belfast.app.gps;

import static council.belfast.app.ReportDriver.dialogText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.ReportDriver;
import council.belfast.app.TestHost;
import council.belfast.app.pojos.LOCATION_DATA;
import council.plymouth.mobile.android.app.R;

import java.time.Duration;
import java.util.Arrays;

/**
 * The report form's map (MCSMapActivity) with the device position, nearby reports
 * (iGetNearByReports), a typed address (FindAddressActivity) and the home address, geocoded by the
 * server stand-in through AppConfig.geocodeBaseUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

	/**
	 * Context for each map intent, for the location manager and for the GPS fix.
	 */
	private Activity main;

	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
		main = ReportDriver.citizen();
	}

	/** The map as the pothole form's location field opens it. */
	private MCSMapActivity openMap() {
		Intent intent = new Intent(main, MCSMapActivity.class).putExtra("P_ITEM_ID", "110201")
				.putExtra("I_NEARBY_CATEGORY_ID", "1101").putExtra("I_NEARBY_COUNCIL", "1").putExtra("I_NEARBY_REPORT", "1")
				.putExtra("tab_bg_color", "#1F5FA6").putExtra("tab_text_color", "#FFFFFF");
		// setup runs the activity through create, start and resume, and idle lets posted work
		// finish before the map is checked.
		MCSMapActivity map = Robolectric.buildActivity(MCSMapActivity.class, intent).setup().get();
		TestHost.idle();
		return map;
	}

	private static void sideBar(MCSMapActivity map, String code) {
		// Side bar items are found by code, so the position clicked is that code's index in
		// map.menuCodes.
		shadowOf((ListView) map.findViewById(R.id.left_drawer)).performItemClick(Arrays.asList(map.menuCodes).indexOf(code));
		TestHost.idle();
	}

	private static Intent done(MCSMapActivity map) {
		map.findViewById(R.id.locationDoneButton).performClick();
		TestHost.idle();
		// Done must finish the map with RESULT_OK. Its result intent is what the tests read.
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		return shadowOf(map).getResultIntent();
	}

	/** Types an address on the find-address screen, taps Find and hands its result back to the map. */
	private static void findAddress(MCSMapActivity map, String number, String street, String city, String postcode) {
		sideBar(map, "FIND_ADDR");
		// peek leaves the started request in place, and its intent is kept so the result can be
		// handed back.
		Intent request = shadowOf(map).peekNextStartedActivityForResult().intent;
		FindAddressActivity find = (FindAddressActivity) ReportDriver.startedForResult(map);
		((EditText) find.findViewById(R.id.edtAddressNumber)).setText(number);
		((EditText) find.findViewById(R.id.edtStreet)).setText(street);
		((EditText) find.findViewById(R.id.edtCity)).setText(city);
		((EditText) find.findViewById(R.id.edtPin)).setText(postcode);
		find.findViewById(R.id.btnFindLocation).performClick();
		TestHost.idle();
		// Only a finished find screen has a result to pass back. When it stays open, as when it
		// refuses the input, the map receives nothing.
		if (find.isFinishing()) {
			shadowOf(map).receiveResult(request, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
			TestHost.idle();
		}
	}

	/** The device's position is shown with its address and the reports near it, and Done returns it. */
	@Test
	public void returnsTheDevicePositionWithItsAddressAndShowsNearbyReports() throws Exception {
		ReportDriver.gpsFix(main, 54.5880, -5.9290);
		MCSMapActivity map = openMap();
		assertEquals("12 Botanic Avenue, Belfast BT7 1JL, UK", map.addressText.getText().toString());

		// Nearby reports arrive asynchronously. The loop polls for up to five seconds and idles
		// the main looper every 20 ms, so posted results are applied.
		long end = System.currentTimeMillis() + 5000;
		while (map.nearbyMarkers.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			TestHost.idle();
		}
		assertFalse("nearby reports on the map", map.nearbyMarkers.isEmpty());
		// The first marker must lie within 0.001 degrees of the fix's latitude.
		assertEquals(54.5880, map.nearbyMarkers.get(0).getPosition().latitude, 0.001);

		Intent result = done(map);
		// The location extra is latitude first, then longitude.
		assertArrayEquals(new double[] {54.5880, -5.9290}, result.getDoubleArrayExtra("location"), 1e-6);
		assertEquals("12 Botanic Avenue, Belfast BT7 1JL, UK", result.getStringExtra("address"));
	}

	/** A typed address is geocoded, shown, and returned with its parts. */
	@Test
	public void findsATypedAddress() {
		MCSMapActivity map = openMap();
		findAddress(map, "5", "Castle Street", "Belfast", "");
		assertEquals("5 Castle Street, Belfast, United Kingdom", map.addressText.getText().toString());

		Intent result = done(map);
		assertArrayEquals(new double[] {54.5995, -5.9333}, result.getDoubleArrayExtra("location"), 1e-4);
		// The parts travel as a serializable LOCATION_DATA: the street is in ADDRESS2 and the town
		// in CITY.
		LOCATION_DATA parts = (LOCATION_DATA) result.getSerializableExtra("custome_address");
		assertEquals("Castle Street", parts.getREPORT_ADDRESS2());
		assertEquals("Belfast", parts.getREPORT_CITY());
	}

	/** Find needs a street or town with a postcode; an address nobody knows gives no location. */
	@Test
	public void refusesTooLittleAndReportsAnUnknownAddress() {
		MCSMapActivity map = openMap();
		// A street alone, with the number, town and postcode empty, gets the refusal alert.
		findAddress(map, "", "Castle Street", "", "");
		assertEquals("Please enter at least a street, town or postcode.", dialogText());

		// A new map is opened for the unknown-address case.
		map = openMap();
		findAddress(map, "1", "Nowhere Lane", "Atlantis", "");
		assertEquals("Your location is not available at the moment.", dialogText());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.idle();
		assertTrue(map.isFinishing());
		assertNull(shadowOf(map).getResultIntent().getDoubleArrayExtra("location"));
	}

	/** At home places the point at the profile's address. */
	@Test
	public void placesThePointAtHome() {
		MCSMapActivity map = openMap();
		sideBar(map, "AT_HOME");
		assertTrue(map.addressText.getText().toString().contains("Botanic Avenue"));

		Intent result = done(map);
		assertArrayEquals(new double[] {54.5880, -5.9290}, result.getDoubleArrayExtra("location"), 1e-4);
	}

	/** With GPS off the user is offered the settings, and with no position after 30 s is told so. */
	@Test
	public void saysSoWithoutAPosition() {
		// GPS is switched off on the location manager before the map opens, so the map finds it
		// disabled.
		shadowOf((LocationManager) main.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		openMap();
		assertEquals("Your GPS seems to be disabled, do you want to enable it?",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Advances the clock 30 s, past the wait for a fix, so the no-location alert replaces the
		// GPS one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("Currently location is unavailable please use wifi or network connection to get the current location",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}
}
