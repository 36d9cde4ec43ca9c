package council.belfast.app;

import static council.belfast.app.AppDriver.dialogText;
import static council.belfast.app.TestHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.config.PrefKeys;
import council.belfast.app.utils.AppPreferences;
import council.belfast.app.utils.AppUtils;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

/** The profile and logout, the main tab bar, the launch pads and the test user's server switch. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The citizen's profile tab shows the details the server holds, and Log out clears the session and returns to the login options. */
	@Test
	public void profileShowsTheUsersDetailsAndLogoutReturnsToTheLoginOptions() {
		MainActivity main = AppDriver.loginAs("bob@example.org", "bob12345");
		MainActivity.tabHost.setCurrentTabByTag("USER_DETAILS");
		TestHost.idle();
		View profile = main.findViewById(R.id.realtabcontent);
		Map<String, String> shown = AppDriver.fieldValues(profile);
		assertEquals("Bob", shown.get("FIRST_NAME"));
		assertEquals("Hughes", shown.get("LAST_NAME"));

		AppDriver.button(profile, "iDoLogout").performClick();
		assertTrue(next(main) instanceof LoginOptionsActivity);
		assertEquals(0, AppPreferences.getUserId(main));
		assertEquals("", prefs().getString("user_selected_council_code", null));
	}

	/** The list or grid that the current tab's screen shows. */
	private static AdapterView<?> shownList(MainActivity main) {
		for (AdapterView<?> list : AppDriver.find(main.findViewById(R.id.realtabcontent), AdapterView.class)) {
			if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null) {
				return list;
			}
		}
		throw new AssertionError("no list shown");
	}

	/** An update of the profile goes to the server, whose answer is shown and whose details are kept. */
	@Test
	public void profileUpdateShowsTheServersAnswer() {
		MainActivity main = AppDriver.loginAs("bob@example.org", "bob12345");
		MainActivity.tabHost.setCurrentTabByTag("USER_DETAILS");
		TestHost.idle();
		View profile = main.findViewById(R.id.realtabcontent);
		String phone = "028 9000 " + (System.nanoTime() % 10000);
		for (CustomEditText field : AppDriver.find(profile, CustomEditText.class)) {
			if ("PHONE".equals(field.getI_CODE())) {
				field.setText(phone);
			}
		}
		AppDriver.button(profile, "iUpdateUser").performClick();
		TestHost.idle();

		assertEquals("Your details have been updated.", dialogText());
		assertTrue(AppPreferences.getUserDetails(main).contains(phone));
	}

	/** Home lists the home-screen tabs; a tab group opens its children, and a phone link dials its number. */
	@Test
	public void homeOpensATabGroupWhosePhoneLinkDials() {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		AdapterView<?> home = shownList(main);
		assertEquals(Arrays.asList("Report a problem", "News", "Find my bin day", "Council services", "Personal safety", "My reports"),
				AppDriver.rowNames(home));

		AppDriver.tapRow(home, "Council services");
		AdapterView<?> group = shownList(main);
		assertEquals(Arrays.asList("Council details", "Councillors", "Events", "Online services", "Council website", "Opening hours",
				"E-mail us", "Call us"), AppDriver.rowNames(group));
		AppDriver.tapRow(group, "Call us");
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:028 9032 0202", dial.getData().toString());
	}

	/** A Home tile whose tab is on the bar switches the bar to it. */
	@Test
	public void homeTileOfATabOnTheBarSwitchesTheBar() {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		AppDriver.tapRow(shownList(main), "News");
		assertEquals("11", MainActivity.tabHost.getCurrentTabTag());
	}

	/** A guest who taps a tile that needs a login is asked to log in, and nothing opens. */
	@Test
	public void guestIsAskedToLogInForALoginOnlyTile() {
		MainActivity main = (MainActivity) AppDriver.chooseOption(AppDriver.loginOptions(), "GUEST");
		AppDriver.tapRow(shownList(main), "My reports");
		assertEquals("Please log in to use this feature.", dialogText());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** More lists the tabs that are neither on Home nor on the bar. */
	@Test
	public void moreListsTheTabsNeitherOnHomeNorOnTheBar() {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");
		MainActivity.tabHost.setCurrentTabByTag("More");
		TestHost.idle();
		assertEquals(Arrays.asList("Draft reports", "Messages", "Settings", "About us"), AppDriver.rowNames(shownList(main)));
	}

	/**
	 * The test user (the content's TEST_FIRST_NAME, TEST_LAST_NAME, TEST_MOBILE_PATTERN) finds
	 * the servers behind the menu; choosing the other one logs out, fetches the whole content again
	 * (from that server) and returns to the login options.
	 */
	@Test
	public void testUserSwitchesTheServer() {
		MainActivity main = AppDriver.loginAs("tester@example.org", "tester123");
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Select The Server", shadowOf(picker).getTitle().toString());
		ListView servers = picker.getListView();
		assertEquals(Arrays.asList("Local server", "Local server (loopback address)"), AppDriver.rowNames(servers));
		assertEquals(0, servers.getCheckedItemPosition());

		File client = new File(AppUtils.getFilesDirectory(main) + "/" + PrefKeys.secretKeyK + "/" + PrefKeys.secretKeyD);
		assertTrue(client.delete());
		shadowOf(servers).performItemClick(1);
		assertTrue(client.exists());
		assertEquals(0, AppPreferences.getUserId(main));
		assertTrue(next(main) instanceof LoginOptionsActivity);
		assertTrue(main.isFinishing());
	}

	/** For any other user the menu item opens nothing. */
	@Test
	public void serverSwitchIsHiddenFromOtherUsers() {
		MainActivity main = AppDriver.loginAs("bob@example.org", "bob12345");
		int dialogs = ShadowDialog.getShownDialogs().size();
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		TestHost.idle();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	/** The main screen keeps the device's last known place for the screens that use it (directions, a task's position). */
	@Test
	public void mainScreenKeepsTheDevicesLastKnownPlace() throws Exception {
		ReportDriver.gpsFix(RuntimeEnvironment.getApplication(), 54.6, -5.93);
		MainScreen.citizen();
		assertEquals("54.6", MCSApplication.customUrl);
		assertEquals("-5.93", MCSApplication.customTitle);
	}
}
