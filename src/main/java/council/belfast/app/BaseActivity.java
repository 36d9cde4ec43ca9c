package council.belfast.app;

import android.support.v4.app.FragmentActivity;

/**
 * Common base of the account and registration activities: each hosts fragments through the
 * support fragment manager.
 */
public class BaseActivity extends FragmentActivity {
}
