/*
 * Robolectric tests that start the citizen's main screen and walk the Council services group to
 * the council's details and to the councillors of a ward. Each test opens screens by the labels of
 * their rows, in the order the menus nest them. They then check what is shown, the map's camera,
 * and the intents the screen starts for the browser, the dialler and the mail app. The last test
 * saves the screen's state and builds a second activity from it, as a turn of the device does.
 */
package council.belfast.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import council.plymouth.mobile.android.app.R;

/** Council details and councillors. */
@RunWith(RobolectricTestRunner.class)
public class CouncilTest {

	/** The council's details from COUNCILS, its map centred on the council, website and phone as links. */
	@Test
	public void councilDetailsShowContactMapAndWebsite() throws Exception {
		// "Council details" is a child row of "Council services", so the group must be opened
		// first.
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "Council services");
		MainScreen.item(main, "Council details");

		// realtabcontent holds the current tab's screen, so the searches below look only inside
		// the details screen.
		View details = main.findViewById(R.id.realtabcontent);
		assertNotNull(MainScreen.find(details, "City Hall, Donegall Square"));
		assertNotNull(MainScreen.find(details, "028 9032 0202"));
		// The map is found through the platform fragment manager by its container id; the cast
		// fails if any other kind of fragment sits there.
		SupportMapFragment map = (SupportMapFragment) main.getFragmentManager().findFragmentById(R.id.frame_council_map);
		LatLng centre = map.getMap().getCameraPosition().target;
		// With a tolerance of 1e-6 degrees, the camera target must match the council's coordinates
		// to six decimal places.
		assertEquals(54.5964, centre.latitude, 1e-6);
		assertEquals(-5.9301, centre.longitude, 1e-6);

		// The website and phone rows are links (Linkify); a tap opens the browser / the dialler.
		TextView website = MainScreen.find(details, "http://localhost:8089/static/pages/council.html");
		((Spanned) website.getText()).getSpans(0, website.length(), URLSpan.class)[0].onClick(website);
		// The link's onClick above started an activity; getNextStartedActivity takes that intent
		// off the shadow's queue.
		Intent browse = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://localhost:8089/static/pages/council.html", browse.getDataString());
		TextView phone = MainScreen.find(details, "028 9032 0202");
		// Only the span's URL is checked here: "tel:" is put before the number, and the spaces are
		// kept.
		assertEquals("tel:028 9032 0202", ((Spanned) phone.getText()).getSpans(0, phone.length(), URLSpan.class)[0].getURL());
	}

	/** Wards (WARDS) → the ward's councillors (Members) → a councillor's details, call and e-mail. */
	@Test
	public void councillorsOfAWardCanBeCalledAndMailed() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "Council services");
		MainScreen.item(main, "Councillors");

		// getView builds row 0 straight from the adapter, so the Botanic row need not be laid out
		// on screen.
		ListView wards = main.findViewById(android.R.id.list);
		View botanic = wards.getAdapter().getView(0, null, wards);
		assertNotNull(MainScreen.find(botanic, "Botanic"));
		// The button's label comes from the string resource, so the test follows any change to
		// that text; idle() then lets the councillor list replace the wards.
		MainScreen.find(botanic, main.getString(R.string.ward_contact_council)).performClick();
		TestHost.idle();

		// The same list id now resolves to the ward's councillors, and Botanic has two.
		ListView councillors = main.findViewById(android.R.id.list);
		assertEquals(2, councillors.getAdapter().getCount());
		MainScreen.item(main, "Sam Taylor");
		View card = main.findViewById(R.id.realtabcontent);
		assertNotNull(MainScreen.find(card, "Sam Taylor"));
		// The councillor's text is loaded into a WebView with loadDataWithBaseURL; the shadow
		// keeps the data of the last such call.
		WebView about = main.findViewById(R.id.about_us_text);
		assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.startsWith("<p>Sam Taylor has represented the ward"));

		main.findViewById(R.id.call_btn).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:07700 900102", dial.getDataString());
		main.findViewById(R.id.email_btn).performClick();
		// The started intent carries the ACTION_SEND intent in EXTRA_INTENT, as a chooser does, so
		// the mail intent is taken from there.
		Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"councillor2@council.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	/** Turning the device re-creates the main screen, and the council's map fragment, from the saved state. */
	@Test
	public void councilDetailsScreenSurvivesTurningTheDevice() throws Exception {
		MainActivity main = MainScreen.citizen();
		MainScreen.item(main, "Council services");
		MainScreen.item(main, "Council details");
		// The bundle is filled the way the system fills it before the activity is destroyed on a
		// turn.
		Bundle saved = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(main, saved);

		// setup(saved) creates the new activity with the same intent and hands the bundle to its
		// creation and its restore of state.
		MainActivity turned = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
		TestHost.idle();
		assertTrue(turned.getFragmentManager().findFragmentById(R.id.frame_council_map) instanceof SupportMapFragment);
		// tabHost is static, so this holds only if the new activity assigned its own tab host over
		// the old one.
		assertEquals(turned.findViewById(android.R.id.tabhost), MainActivity.tabHost);
	}
}
