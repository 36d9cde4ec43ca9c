/*
 * Screen that lets a user request a password reset by email address. onCreate builds the layout,
 * paints backgrounds and text with the application-wide colours and fills every label from the
 * loaded text messages. The submit handler then checks connectivity and the address before
 * starting ForgotPasswordTask. Without a connection it offers the wireless settings instead. The
 * text messages must be loaded in onCreate before any dialog or handler runs, since each one reads
 * its labels from them.
 */
package council.belfast.app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.belfast.app.utils.WebServiceClient;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.plymouth.mobile.android.app.R;

public class ForgotPasswordActivity extends FragmentActivity {

	private Button submitButton;
	EditText usernameField;
	WebServiceClient taskHelper;
	TEXT_MESSAGES textMessages;
	private TextView messageView;

	/**
	 * Single-button alert whose OK click is handed to LoginRedirectClickListener rather than
	 * simply dismissing the dialog.
	 */
	final void showAlert(final String message) {
		new AlertDialog.Builder(ForgotPasswordActivity.this).setTitle(textMessages.getCOMMON_ALERT()).setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), new LoginRedirectClickListener(ForgotPasswordActivity.this))
				.show();
	}

	public void showConfirmDialog(final String title, final String message,
			final DialogInterface.OnClickListener clickListener,
			final DialogInterface.OnClickListener clickListener2) {
		new AlertDialog.Builder(ForgotPasswordActivity.this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(textMessages.getOK_BUTTON(), clickListener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(), clickListener2)
				.show();
	}

	public void onBackButtonClicked(View v) {
		ForgotPasswordActivity.this.finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, otherwise Android throws
		// when the feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forgotpassword_layout);	
		ViewTypefaceHelper.applyTypeface((LinearLayout) findViewById(R.id.forgotpwd_layout));
		findViewById(R.id.forgotpwd_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour)); 	
		findViewById(R.id.header_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour)); 	
		usernameField = (EditText) findViewById(R.id.username_for_forgotpwd);
		submitButton = (Button) findViewById(R.id.submit_btn);
		// Loaded before the button, hint and header text below are set, since each of those reads
		// from it.
		textMessages = AppUtils.getTextMessages(ForgotPasswordActivity.this);
		messageView = (TextView)findViewById(R.id.forgot_pwd_msg);
		messageView.setTextColor(Color.parseColor(MCSApplication.fontColour));

		Button back = (Button) findViewById(R.id.btn_back); 
		// Clearing the background resource leaves only the label visible, coloured with the app
		// font colour.
		back.setBackgroundResource(0);
		back.setText(textMessages.getBACK_BUTTON());
		back.setTextColor(Color.parseColor(MCSApplication.fontColour));
		submitButton.setTextColor(Color.parseColor(MCSApplication.fontColour));
		
		submitButton.setText(textMessages.getBUTTON_SUBMIT());
		usernameField.setHint(textMessages.getFORGOT_PASS_EMAIL());
		messageView.setText(textMessages.getFG_PWD_HEADER_TEXT());
		submitButton.setBackgroundResource(0); 
		
		taskHelper = new WebServiceClient(ForgotPasswordActivity.this, null);
	}

	public void onForgotPwdButtonClicked(View v) {
		AppUtils.hideKeyboard(ForgotPasswordActivity.this, v);
		if (AppUtils.isNetworkAvailable(this)) {
			// Submits only a non-empty address that AppUtils.isValidEmail accepts; anything else
			// shakes the field instead of showing a message.
			if (!usernameField.getText().toString().equals("") && AppUtils.isValidEmail(usernameField.getText().toString())) {
				new ForgotPasswordTask(ForgotPasswordActivity.this).execute();
			} else {
				Animation shakeAnimation = AnimationUtils.loadAnimation(this,
						R.anim.shake);
				usernameField.startAnimation(shakeAnimation);
			}
		} else {
			// OK goes to the wireless settings listener and Cancel to a no-op listener.
			showConfirmDialog(textMessages.getCOMMON_MESSAGE(),
					textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
					new WirelessSettingsClickListener(ForgotPasswordActivity.this),
					new NoOpClickListener2(ForgotPasswordActivity.this));
		}
	}	
}
