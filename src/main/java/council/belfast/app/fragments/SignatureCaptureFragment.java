/*
 * Activity, despite its name, that captures a handwritten signature for a task and stores it as
 * evidence. onCreate reads the task details from the "TaskInfo" intent extra and wires Save,
 * Cancel and Clear to onClick. Save snapshots the signature view's drawing cache, writes it as a
 * PNG named after the task id, records an evidence row and reports RESULT_OK. Cancel reports
 * RESULT_CANCELED, and both paths finish the activity.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import council.belfast.app.MCSApplication;
import council.belfast.app.SignatureView;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SignatureCaptureFragment extends Activity implements
		View.OnClickListener {
	/**
	 * Keyed by upper-case column names such as "TASK_ID"; replaced in onCreate by the map from the
	 * intent extra.
	 */
	private HashMap<String, String> taskInfo = new HashMap<String, String>();

	private Button saveButton, cancelButton, clearButton;
	private SignatureView signatureView;
	private TEXT_MESSAGES textMessages;

	/**
	 * Records the saved file as a TASK_SIGN evidence row with sync_status "1" and the current
	 * formatted time; file_url and file_name both hold the bare file name.
	 */
	private long insertEvidence(String evidenceName) {
		DatabaseManager dbManager = DatabaseManager.getInstance(this);
		SQLiteDatabase db = dbManager.openWritableDatabase();
		ContentValues values = new ContentValues();
		final Date myReportsDate = Calendar.getInstance().getTime();
		values.put("file_url", evidenceName);
		values.put("evidence_type", "TASK_SIGN");
		values.put("sync_status", "1");
		values.put("evidence_date", AppUtils.formatDateTimeZone(myReportsDate));
		values.put("file_name", evidenceName);
		// report_id is written only when the task map has a TASK_ID, parsed to an int, so "17"
		// becomes 17.
		if (taskInfo.get("task_id".toUpperCase()) != null)
			values.put("report_id", Integer.parseInt(taskInfo
					.get("task_id".toUpperCase())));
		long Result = dbManager.insertRow(db, EvidenceTable.tableName,
				values);
		AppLog.error(getClass(), "update evidance table Result is====>" + Result);

		db.close();

		return Result;
	}

	private void saveSignatureImage(Bitmap bitmap) {
		AppLog.error(getClass(), "mTaskInfoMap---" + taskInfo); 
		AppLog.error(getClass(), " mTaskInfoMap.get(TaskTable.COLUMN_TASK_ID)---" + taskInfo.get("task_id".toUpperCase())); 
		// The task id names the file, so "17" gives "17.png" inside the app files directory, and a
		// second signature for the same task overwrites that file.
		String sFileName = taskInfo.get("task_id".toUpperCase()) + ".png";

		File file = AppUtils.getFilesDirectory(this);

		File mypath = new File(file.getAbsolutePath(), sFileName);

		AppLog.error(getClass(), "Signature path====>" +mypath);


		try {
			FileOutputStream ostream = new FileOutputStream(mypath);
			// PNG is lossless, so Android ignores the quality argument of 70.
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, ostream);
			ostream.flush();
			ostream.close();
			// The evidence row and RESULT_OK follow the written file; a failed write leaves
			// neither, and the result stays RESULT_CANCELED.
			insertEvidence(sFileName) ;
			this.setResult(RESULT_OK);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("is_signature_captured", false);
			edit.commit();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Finishes in every case, including after a caught exception, so the caller always gets
		// control back.
		SignatureCaptureFragment.this.finish();
	}

	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.btnMWClear:
			// Clear only wipes the canvas and keeps the activity open.
			signatureView.clear();
			break;
		case R.id.btnMWSave:
			// The drawing cache is built before it is read, so the bitmap holds the strokes drawn
			// so far.
			signatureView.buildDrawingCache();
			Bitmap bitmap = signatureView.getDrawingCache();
			saveSignatureImage(bitmap);
			AppLog.error(getClass(), "bitmap content is=========>"+bitmap);
			break;
		case R.id.btnMWCancel:
			this.setResult(RESULT_CANCELED);
			SignatureCaptureFragment.this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textMessages = AppUtils.getTextMessages(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mw_layout_signaturecapture);
		ViewTypefaceHelper.applyTypeface((LinearLayout) findViewById(R.id.parent_layout));
		saveButton = (Button) findViewById(R.id.btnMWSave);
		cancelButton = (Button) findViewById(R.id.btnMWCancel);
		clearButton = (Button) findViewById(R.id.btnMWClear);
		saveButton.setOnClickListener(SignatureCaptureFragment.this);
		cancelButton.setOnClickListener(SignatureCaptureFragment.this);
		clearButton.setOnClickListener(SignatureCaptureFragment.this);
		saveButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
		cancelButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
		saveButton.setBackgroundResource(0);
		cancelButton.setBackgroundResource(0);
		clearButton.setBackgroundResource(0);

		saveButton.setText(textMessages.getMW_SAVE());
		cancelButton.setText(textMessages.getCANCEL_BUTTON());
		clearButton.setText(textMessages.getMW_SIGN_CLEAR());

		// The extra must be a serialized HashMap of strings; the cast is unchecked.
		taskInfo = (HashMap<String, String>) getIntent().getSerializableExtra("TaskInfo");
		signatureView = (SignatureView) findViewById(R.id.canvas);

		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
