/*
 * Launch screen: onCreate shows the splash layout, keeps the preferences, progress bar and a
 * dialog click listener in fields, and starts SplashLoadTask with this activity. The static
 * helpers read the TapHistory table through DatabaseManager. queryNotes returns a cursor over
 * every row, getTapHistoryCount counts the rows and loadTapHistory copies each row into a
 * TAP_HISTORY.
 */
package council.belfast.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import council.belfast.app.database.DatabaseManager;
import council.belfast.app.pojos.TAP_HISTORY;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

/**
 * Launcher: shows the splash with its progress bar while SplashLoadTask extracts the bundled
 * content and syncs the client settings, then goes on to StartupActivity.
 */
public class SplashScreenActivity extends Activity {

	Context context;
	SharedPreferences preferences;
	View progressBar;
	DialogInterface.OnClickListener clickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen_layout);
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		progressBar = findViewById(R.id.splashProgressBar);
		clickListener = new SplashDialogClickListener(this);
		// Every field above is filled before the task starts, since the task receives this
		// activity.
		new SplashLoadTask(this).execute();
	}

	/**
	 * All rows of the TapHistory table.
	 */
	public static Cursor queryNotes(Context context) {
		DatabaseManager manager = DatabaseManager.getInstance(context);
		return manager.queryAllReports(manager.openReadableDatabase());
	}

	int getTapHistoryCount() {
		// Opens a new cursor on every call just to count the rows.
		return queryNotes(this).getCount();
	}

	/**
	 * Reads every recorded tap for the usage statistics upload.
	 */
	public static ArrayList<TAP_HISTORY> loadTapHistory(Context context) {
		ArrayList<TAP_HISTORY> taps = new ArrayList<TAP_HISTORY>();
		Cursor cursor = queryNotes(context);
		// A fresh cursor sits before the first row, so moveToNext visits every row and an empty
		// table gives an empty list.
		while (cursor.moveToNext()) {
			TAP_HISTORY tap = new TAP_HISTORY();
			// Columns are looked up by name, so their order in the query does not matter.
			tap.setTAP_ID(cursor.getInt(cursor.getColumnIndex("tap_id")));
			tap.setTYPE(cursor.getString(cursor.getColumnIndex("type")));
			tap.setTYPE_PK(cursor.getInt(cursor.getColumnIndex("type_pk")));
			tap.setSTART_TS(cursor.getString(cursor.getColumnIndex("start_ts")));
			tap.setEND_TS(cursor.getString(cursor.getColumnIndex("end_ts")));
			// The table's column is spelled "lattitude", and the key must match it exactly.
			tap.setLATITUDE(cursor.getString(cursor.getColumnIndex("lattitude")));
			tap.setLONGITUDE(cursor.getString(cursor.getColumnIndex("longitude")));
			tap.setZIP_VERSION(cursor.getInt(cursor.getColumnIndex("zip_version")));
			tap.setUSER_ID(cursor.getInt(cursor.getColumnIndex("user_id")));
			tap.setCOUNCIL_ID(cursor.getInt(cursor.getColumnIndex("council_id")));
			tap.setACTIVE_TIME(cursor.getLong(cursor.getColumnIndex("active_time")));
			tap.setLANG_CODE(cursor.getString(cursor.getColumnIndex("lang_code")));
			tap.setTEST_MODE(cursor.getInt(cursor.getColumnIndex("test_mode")));
			taps.add(tap);
		}
		cursor.close();
		return taps;
	}
}
