/*
 * Login screen: onCreate loads the client and localized texts, labels the fields and buttons from
 * them, and wires the login button, the forgot-password link and the password field's editor
 * action. attemptLogin checks the input, then the network, and only then starts LoginTask; each
 * failed check shows its own alert and stops. showMessage shows a given message in an OK alert,
 * and openMainScreen replaces the whole task with MainActivity.
 */
package council.belfast.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import council.belfast.app.fragments.ForgotPasswordActivity;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

/**
 * E-mail and password login: LoginTask checks the credentials, UserDetailsTask loads the user's
 * details and PostLoginTask opens the main screen.
 */
public class UserLoginActivity extends BaseActivity implements View.OnClickListener {

	CLIENT client;
	WebServiceClient loginHelper;
	EditText emailEdit;
	EditText passwordEdit;
	SharedPreferences preferences;
	ProgressDialog progressDialog;
	TEXT_MESSAGES textMessages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_layout);
		client = AppUtils.getClient(this);
		textMessages = AppUtils.getTextMessages(this);
		loginHelper = new WebServiceClient(this);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		setTitle(textMessages.getLOGIN_TITLE());

		emailEdit = (EditText) findViewById(R.id.loginEmail);
		passwordEdit = (EditText) findViewById(R.id.loginPassword);
		Button loginButton = (Button) findViewById(R.id.loginButton);
		TextView forgotPassword = (TextView) findViewById(R.id.loginForgotPassword);
		emailEdit.setHint(textMessages.getLOGIN_USERNAME_TITLE());
		passwordEdit.setHint(textMessages.getLOGIN_PASSWORD_TITLE());
		loginButton.setText(textMessages.getLOGIN_BUTTON_TITLE());
		forgotPassword.setText(textMessages.getLOGIN_FORGET_BUTTON());
		passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
		loginButton.setOnClickListener(this);
		forgotPassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This listener serves only two views, so anything other than the login button is the
		// forgot-password link.
		if (v.getId() == R.id.loginButton) {
			attemptLogin();
		} else {
			startActivity(new Intent(this, ForgotPasswordActivity.class));
		}
	}

	void attemptLogin() {
		// The e-mail is trimmed but the password is kept exactly as typed, so spaces around it
		// count.
		String email = emailEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// Only an empty password fails; one made of spaces passes this check.
		if (!AppUtils.isValidEmail(email) || password.isEmpty()) {
			new AlertDialog.Builder(this).setTitle(textMessages.getLOGIN_VALIDATION_ALERT_TITLE())
					.setMessage(textMessages.getLOGIN_VALIDATION_ALERT_BODY())
					.setPositiveButton(textMessages.getOK_BUTTON(), new DismissClickListener(this)).show();
			return;
		}
		// Input is checked before the network, so bad input is reported even when offline.
		if (!AppUtils.isNetworkAvailable(this)) {
			new AlertDialog.Builder(this).setTitle(textMessages.getCOMMON_MESSAGE())
					.setMessage(textMessages.getCOMMON_CHECK_YOUR_INTERNET())
					.setPositiveButton(textMessages.getOK_BUTTON(), new WirelessSettingsListener(this))
					.setNegativeButton(textMessages.getCANCEL_BUTTON(), new NoOpClickListener(this)).show();
			return;
		}
		// LoginTask receives the e-mail first and the password second as its execute arguments.
		new LoginTask(this).execute(email, password);
	}

	void showMessage(String message) {
		new AlertDialog.Builder(this).setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), new DismissClickListener(this)).show();
	}

	void openMainScreen() {
		Intent intent = new Intent(this, MainActivity.class);
		// NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen leaves the
		// app instead of returning to login.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
