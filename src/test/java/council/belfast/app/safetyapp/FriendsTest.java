/*
 * Exercises the Trusted friends screen against the DeviceContacts provider. It covers picking
 * contacts through a faked picker result and the colon-joined id list kept in default shared
 * preferences. It also covers the detail screen's numbers and addresses, the SMS, dial and e-mail
 * intents, and swipe-to-remove with its confirm dialog. Each test starts from a fresh launch with
 * contacts and location permissions granted and a City Hall fix already given. pick only works
 * while the friends list is showing, because it taps that screen's add button.
 */
package council.belfast.app.safetyapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.MainActivity;
import council.belfast.app.ReportDriver;
import council.belfast.app.TestHost;
import council.plymouth.mobile.android.app.R;

/**
 * Trusted friends are picked from the device's contacts and kept by contact id; a friend's
 * details offer SMS, call and e-mail carrying the user's reverse-geocoded address; a swipe removes
 * a friend after confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	private MainActivity main;

	@Before
	public void openFriends() throws Exception {
		// Places DeviceContacts under the platform Contacts authority, so the app's queries on the
		// Phone and Email URIs reach its tables.
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// The fix is given before the tile opens; the SMS and e-mail bodies later expect its City
		// Hall address.
		SafetyScreens.deviceAtCityHall(RuntimeEnvironment.getApplication());
		main = SafetyScreens.openSafetyTile("Trusted friends");
	}

	/** Taps "add", checks the contacts picker request and answers it with the contact. */
	private void pick(String contactId) {
		main.findViewById(R.id.add_contacts).performClick();
		// Takes the request that the add button made. If the tap started nothing, this is null and
		// the next line throws.
		IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());
		shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)));
		// Idles so the result has been handled before the caller reads the list or the
		// preferences.
		TestHost.idle();
	}

	private ListView friends() {
		return (ListView) main.findViewById(android.R.id.list);
	}

	private String savedIds() {
		// Null when no friend was ever kept. Ids are joined with ':' in pick order, for example
		// "7:9" after Ann then Bob.
		return PreferenceManager.getDefaultSharedPreferences(main).getString("pref_contact_ids", null);
	}

	@Test
	public void pickedFriendsAreListedAndKept() {
		assertEquals(0, friends().getAdapter().getCount());
		pick(DeviceContacts.ANN);
		pick(DeviceContacts.BOB);

		assertEquals(Arrays.asList("Ann Friend", "Bob Friend"), SafetyScreens.rowTitles(friends(), R.id.news_title));
		assertEquals("7:9", savedIds());

		// Back on the tile later, the list is rebuilt from the kept ids.
		main.getFragmentManager().popBackStackImmediate();
		// clickRow needs the Personal safety list showing, which the pop above has just restored.
		SafetyScreens.clickRow(main, "Trusted friends");
		assertEquals(Arrays.asList("Ann Friend", "Bob Friend"), SafetyScreens.rowTitles(friends(), R.id.news_title));
	}

	@Test
	public void smsAndEmailTellTheFriendWhereTheUserIs() {
		pick(DeviceContacts.ANN);
		SafetyScreens.clickRow(main, "Ann Friend");
		// Ann has one number of each phone type and one e-mail of each e-mail type, so each view
		// shows the entry of its matching type.
		assertEquals("07700 900111", text(R.id.mobile_number));
		assertEquals("028 9000 0111", text(R.id.home_number));
		assertEquals("ann@home.example", text(R.id.home_email));
		assertEquals("ann@work.example", text(R.id.work_email));
		// Expected body: a greeting with the contact's display name, then the address for the City
		// Hall fix given in openFriends.
		String body = "Hi Ann Friend, My current location is City Hall, Donegall Square North, Belfast BT1 5GS, UK";

		main.findViewById(R.id.mobile_number).performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		// The options are found as text views matching the exact label.
		SafetyScreens.findText(options.getWindow().getDecorView(), "Send SMS").performClick();
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The sms: URI carries the number as stored, space included.
		assertEquals(Uri.parse("sms:07700 900111"), sms.getData());
		assertEquals(body, sms.getStringExtra("sms_body"));
		// Choosing an option also dismisses the dialog.
		assertFalse(options.isShowing());

		main.findViewById(R.id.work_email).performClick();
		// The e-mail tap starts an outer intent; the ACTION_SEND intent is carried inside it under
		// EXTRA_INTENT, as a chooser carries it.
		Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// An e-mail tap goes straight to the send intent with no options dialog, unlike the number
		// taps.
		assertArrayEquals(new String[] { "ann@work.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(body, mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void placeACallDialsTheHomeNumber() {
		pick(DeviceContacts.ANN);
		SafetyScreens.clickRow(main, "Ann Friend");
		main.findViewById(R.id.home_number).performClick();
		// The same options dialog as for SMS, reached this time from the home number.
		SafetyScreens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Place a Call").performClick();

		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only opens the dialer with the number filled in; it places no call itself.
		assertEquals(Uri.parse("tel:028 9000 0111"), dial.getData());
	}

	@Test
	public void swipedFriendIsRemovedOnlyWhenConfirmed() {
		pick(DeviceContacts.ANN);
		pick(DeviceContacts.BOB);

		// Row 0 is Ann, the first friend picked.
		ReportDriver.swipeAway(friends(), 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Negative button: the swipe is undone and the kept ids stay as they were.
		SafetyScreens.press(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("7:9", savedIds());

		ReportDriver.swipeAway(friends(), 0);
		SafetyScreens.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// Removing Ann drops "7" together with its separator, leaving "9".
		assertEquals("9", savedIds());
		assertEquals(Arrays.asList("Bob Friend"), SafetyScreens.rowTitles(friends(), R.id.news_title));
	}

	/** Removing a friend whose id is part of another's takes out that one id alone. */
	@Test
	public void removingAFriendKeepsTheOtherIds() {
		pick(DeviceContacts.ANN);
		pick(DeviceContacts.CY);
		pick(DeviceContacts.BOB);

		ReportDriver.swipeAway(friends(), 0);
		SafetyScreens.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// From "7:97:9", removing 7 must leave "97:9". The 7 inside Cy's "97" stays, and so does
		// the order of the remaining ids.
		assertEquals("97:9", savedIds());
		assertEquals(Arrays.asList("Cy Friend", "Bob Friend"), SafetyScreens.rowTitles(friends(), R.id.news_title));
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
