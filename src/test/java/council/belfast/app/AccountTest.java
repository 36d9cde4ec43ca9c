/*
 * Drives the account flows through the real screens: from a fresh install to login, guest access,
 * registration and forgot password. Each test checks what the app then stores in SharedPreferences
 * and which screen it opens. AppDriver performs the taps and TestHost.idle lets pending work
 * finish, so assertions always come after an idle. The expected texts, ids and council codes are
 * the test server's answers for its accounts.
 */
package council.belfast.app;

import static council.belfast.app.AppDriver.chooseOption;
import static council.belfast.app.AppDriver.dialogText;
import static council.belfast.app.AppDriver.loginOptions;
import static council.belfast.app.TestHost.next;
import static council.belfast.app.AppDriver.tabNames;
import static council.belfast.app.AppDriver.typeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import council.belfast.app.fragments.ForgotPasswordActivity;
import council.belfast.app.utils.AppPreferences;
import council.plymouth.mobile.android.app.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Guest access, login, registration, forgot password and the guest's account tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Runs before every test, so each one starts from the same TestHost setup before any screen is
	 * built.
	 */
	@Before
	public void setUp() throws Exception {
		TestHost.server();
		TestHost.runTasksInOrder();
	}

	/**
	 * Several assertions read preference keys by their literal names ("User_Role",
	 * "user_selected_council_code", "guest_user_council"). Renaming a key in the app breaks them
	 * here.
	 */
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** A seeded citizen logs in and reaches the main screen with the citizen's tabs. */
	@Test
	public void citizenLogsInAndReachesTheMainTabs() {
		MainActivity main = AppDriver.loginAs("citizen@example.org", "citizen123");

		// List equality compares position by position, so both the names and their order on the
		// bar are checked.
		assertEquals(Arrays.asList("Home", "Report a problem", "News", "My profile", "More"), tabNames(main));
		assertEquals(1001, AppPreferences.getUserId(main));
		assertEquals("CITIZEN", prefs().getString("User_Role", ""));
		assertEquals("Alice", AppPreferences.getUserFirstName(main));
		// The council code is stored as a string, hence "1" and not 1.
		assertEquals("1", prefs().getString("user_selected_council_code", ""));
	}

	/** A wrong password keeps the user on the login form with the server's message. */
	@Test
	public void wrongPasswordShowsTheServersMessage() {
		UserLoginActivity login = (UserLoginActivity) chooseOption(loginOptions(), "LOGIN");
		typeLogin(login, "citizen@example.org", "wrong-password");

		assertEquals("The password is not correct.", dialogText());
		// No started activity means the login form stayed in front.
		assertNull(shadowOf(login).getNextStartedActivity());
		// The stored id stays 0, the same value the failed registration test sees.
		assertEquals(0, AppPreferences.getUserId(login));
	}

	/** A guest gets the client's default council and the guest account tab, whose Log in button opens the login form. */
	@Test
	public void guestGetsTheDefaultCouncilAndTheGuestAccountTab() {
		MainActivity main = (MainActivity) chooseOption(loginOptions(), "GUEST");

		assertEquals("GUEST", prefs().getString("User_Role", ""));
		assertEquals("1", prefs().getString("guest_user_council", ""));
		assertEquals(900, AppPreferences.getGuestUserId(main));
		assertEquals(Arrays.asList("Home", "Report a problem", "News", "My account", "More"), tabNames(main));

		// tabHost is static on MainActivity, so it is reached through the class. The idle lets the
		// tab switch build its content before findViewById looks for it.
		MainActivity.tabHost.setCurrentTabByTag("USER_DETAILS_ANON");
		TestHost.idle();
		View account = main.findViewById(R.id.realtabcontent);
		// The field shows the council's name, while preferences hold its code "1".
		assertEquals("City Council", AppDriver.fieldValues(account).get("COUNCIL_ID"));
		AppDriver.button(account, "iCheckLogin").performClick();
		assertTrue(next(main) instanceof UserLoginActivity);
	}

	/** Fills the registration form's fields by code; country, region and council are picked from their lists by name. */
	private static void fillRegistration(View form, Map<String, String> values) {
		// Visits fields in layout order, each matched to the map by its item code.
		for (CustomEditText field : AppDriver.find(form, CustomEditText.class)) {
			String value = values.get(field.getI_CODE());
			// Fields with no entry are left untouched, so they keep whatever the form started
			// with.
			if (value == null) {
				continue;
			}
			// Focusable fields take typed text. The others open a list dialog on click and are
			// filled by picking a row.
			if (field.isFocusable()) {
				field.setText(value);
			} else {
				field.performClick();
				TestHost.idle();
				ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
				// Clicks every row whose text equals the value, without stopping at the first
				// match. A value absent from the list clicks nothing and fails the assertion
				// below.
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					if (value.equals(list.getAdapter().getItem(i))) {
						shadowOf(list).performItemClick(i);
					}
				}
				assertEquals(value, field.getText().toString());
			}
		}
	}

	/** A new citizen agrees to the terms, fills the form, registers and, after the server's welcome, reaches the main screen. */
	@Test
	public void newCitizenRegistersAndReachesTheMainScreen() {
		Activity registration = chooseOption(loginOptions(), "REGISTER");
		View form = registration.getWindow().getDecorView();
		AppDriver.button(form, "iDoAgree").performClick();
		Map<String, String> values = new HashMap<String, String>();
		// nanoTime makes the address differ on every run, so a repeat run never registers an
		// address already on the server.
		String email = "carol." + System.nanoTime() + "@example.org";
		values.put("FIRST_NAME", "Carol");
		values.put("LAST_NAME", "Dunne");
		values.put("EMAIL", email);
		values.put("PASSWORD", "carol12345");
		values.put("USER_COUNTRY", "United Kingdom");
		values.put("REGION_ID", "Northern Ireland");
		values.put("COUNCIL_ID", "District Council");
		fillRegistration(form, values);
		AppDriver.button(form, "iRegisterUser").performClick();
		TestHost.idle();

		assertEquals("Thank you for registering, Carol. You are now logged in.", dialogText());
		// The new id comes from the server, so only its being set (above 0) is checked.
		assertTrue(AppPreferences.getUserId(registration) > 0);
		// Choosing the council by name stores its code. Here that is "2", not the guest default
		// "1".
		assertEquals("2", prefs().getString("user_selected_council_code", ""));
		assertEquals("CITIZEN", prefs().getString("User_Role", ""));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Only the dialog's OK leads on to the main screen.
		assertTrue(next(registration) instanceof MainActivity);
	}

	/** Registering with the required fields empty lists them and sends nothing. */
	@Test
	public void registrationListsTheMissingRequiredFields() {
		Activity registration = chooseOption(loginOptions(), "REGISTER");
		View form = registration.getWindow().getDecorView();
		AppDriver.button(form, "iDoAgree").performClick();
		Map<String, String> values = new HashMap<String, String>();
		values.put("FIRST_NAME", "Dan");
		fillRegistration(form, values);
		AppDriver.button(form, "iRegisterUser").performClick();
		TestHost.idle();

		// The message numbers the missing fields in form order. It lists every required field
		// except the first name, the only one filled.
		assertEquals("Please fill in the following fields:\n1. Last name\n2. E-mail\n3. Password\n4. Country\n5. Region\n6. Council",
				dialogText());
		assertEquals(0, AppPreferences.getUserId(registration));
	}

	/** A reset request for a registered e-mail shows the server's answer, whose OK leads to the login form. */
	@Test
	public void forgotPasswordShowsTheServersAnswer() {
		UserLoginActivity login = (UserLoginActivity) chooseOption(loginOptions(), "LOGIN");
		login.findViewById(R.id.loginForgotPassword).performClick();
		// The link starts a new activity instead of changing the login screen.
		ForgotPasswordActivity forgot = (ForgotPasswordActivity) next(login);
		((EditText) forgot.findViewById(R.id.username_for_forgotpwd)).setText("bob@example.org");
		forgot.findViewById(R.id.submit_btn).performClick();
		TestHost.idle();

		assertEquals("We have sent an e-mail to bob@example.org with a link to reset your password.", dialogText());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// OK on the answer dialog returns to the login form, not to the options list.
		assertTrue(next(forgot) instanceof UserLoginActivity);
	}
}
