/*
 * Shows the citizen registration screen by placing a RegistrationFragment in the
 * citizen_reg_layout container on first creation. The other overrides only call their superclass,
 * and back presses are also logged.
 */
package council.belfast.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import council.belfast.app.fragments.RegistrationFragment;
import council.belfast.app.utils.AppLog;
import council.plymouth.mobile.android.app.R;

public class CitizenRegistrationActivity extends BaseActivity {
	@Override
	public void onBackPressed() {
		// Logs after the default back handling, which may already have finished the activity.
		super.onBackPressed();
		AppLog.info(getClass(), "---Back Pressed---");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citizen_registartion);
		// A new fragment is created only on first creation; recreation keeps the restored one.
		if (savedInstanceState == null) {
		RegistrationFragment regFragment = new RegistrationFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// The tag "USER" lets this fragment be found later with findFragmentByTag.
		transaction.add(R.id.citizen_reg_layout, regFragment, "USER");
		transaction.commit();
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
