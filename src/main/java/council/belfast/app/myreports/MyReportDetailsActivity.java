/*
 * Shows the details of one stored report. onCreate reads the selected Tab and the report id from
 * the intent extras. captureReportData loads the questions, location and notes into reportData
 * once. populateHeader then fills the header, a three-row overview table and five information
 * rows, each with its own click listener. The show* methods replace the content of frame_layout
 * with a fragment on the back stack, or call showAlert when there is nothing to show. The photo
 * and document methods query evidence each time they run; the notes, questions and location
 * methods reuse reportData.
 */
package council.belfast.app.myreports;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.MCSApplication;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.fragments.CouncilMapFragment2;
import council.belfast.app.fragments.QuestionnaireFragment;
import council.belfast.app.mobileWorker.ReportDetails;
import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;

public class MyReportDetailsActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Read from the SELECTED_TAB extra. Its TAB_BG_COLOR string goes through Color.parseColor in
	 * many places without a null check, so the tab and a parseable colour are required.
	 */
	private Tab tab;
	/**
	 * After onCreate this refers to the same object as reportData, because captureReportData fills
	 * and returns that field.
	 */
	private ReportDetails capturedData;
	/**
	 * Filled by captureReportData. The location text is stored as reference, the latitude as title
	 * and the longitude as status, all as strings, and showLocationFragment reads them back in
	 * that order.
	 */
	ReportDetails reportData = new ReportDetails();

	/**
	 * Both header texts are set from the first row of the report cursor in populateHeader.
	 */
	private TextView statusText;
	private TextView priorityText;

	private RelativeLayout headerLayout;
	private LinearLayout infoBodyLayout;
	private LinearLayout incidentImagesLayout;
	private HorizontalScrollView photosScrollView;

	/**
	 * Source of every label and alert text. It is assigned in onCreate before populateHeader,
	 * which reads it at once.
	 */
	TEXT_MESSAGES messages;
	private TextView noPhotosText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The report layout is inflated and made the only child of frame_layout. The fragment
		// methods later replace the content of that same container.
		setContentView(R.layout.frame_layout);
		View view = getLayoutInflater().inflate(
				R.layout.mw_report_details_layout, null);
		FrameLayout _frame = (FrameLayout) findViewById(R.id.frame_layout);
		// Remove previous added views and add new one
		_frame.removeAllViews();

		_frame.addView(view);

		// A missing extra leaves tab null, and the log call on the next line then throws
		// NullPointerException.
		tab = (Tab) getIntent().getSerializableExtra("SELECTED_TAB");
		AppLog.error(getClass(), "Selected Tab:" + tab.getTAB_NAME()
				+ "====================");
		// getActionBar exists from API level 11, so older devices skip hiding it.
		if (Build.VERSION.SDK_INT >= 11) {
			getActionBar().hide();
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.parent_layout);
		ViewTypefaceHelper.applyTypeface(layout);
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
		layout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		messages = MCSApplication.textMessages;

		// The report data is loaded once here, before the header is built. The notes, questions
		// and location screens reuse it rather than querying again.
		capturedData = captureReportData();
		populateHeader();

	}

	private void populateHeader() {

		// The database behind this cursor is not closed, because the cursor is read further down
		// in this method and in buildQuestionsTable.
		Cursor cursor = queryReport();
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		Button stateDetail = (Button) findViewById(R.id.details_back_btn);
		stateDetail.setVisibility(View.GONE);
		// The header height comes from the shared MCSApplication.pageHeaderHeight value, not from
		// the layout.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
		headerLayout.setLayoutParams(param);

		if (tab != null && tab.getTAB_BG_COLOR() != null) {
			headerLayout.setBackgroundColor(Color.parseColor(tab
					.getTAB_BG_COLOR()));
		}

		statusText = (TextView) findViewById(R.id.StatusText);
		priorityText = (TextView) findViewById(R.id.PriorityText);

		incidentImagesLayout = (LinearLayout) findViewById(R.id.mw_incidentImages);
		noPhotosText = (TextView) findViewById(R.id.no_photos);
		noPhotosText.setText(messages.getMW_NO_PHOTOS());

		photosScrollView = (HorizontalScrollView) findViewById(R.id.mw_horizantal_incidentImages);

		View arrowView = findViewById(R.id.arrow_select_status);
		arrowView.setOnClickListener(this);
		View mDividerView = findViewById(R.id.divider);
		mDividerView.setVisibility(View.VISIBLE);

		// The result of moveToFirst is not checked, so the report row must exist for the getString
		// calls below to succeed.
		cursor.moveToFirst();
		AppLog.error(getClass(), "===Index===" + cursor.getColumnIndex("status"));
		AppLog.error(getClass(), "===count===" + cursor.getCount());

		statusText.setText(cursor.getString(cursor.getColumnIndex("status")));
		priorityText
				.setText(cursor.getString(cursor.getColumnIndex("priority")));

		TextView headerTxt = (TextView) findViewById(R.id.headerTxt);
		String Ereference = null;
		// Prefer the display id when it holds more than one character
		if (cursor.getString(
				cursor.getColumnIndex("disp_report_id"))!=null
				&& !cursor.getString(
						cursor.getColumnIndex("disp_report_id")).isEmpty()
				&& cursor.getString(
						cursor.getColumnIndex("disp_report_id")).length()>1) {
			Ereference = cursor.getString(cursor
					.getColumnIndex("disp_report_id"));
		} else {

			Ereference = cursor.getString(cursor
					.getColumnIndex("report_id"));
		}
		// Example: disp_report_id "AB12" with category "Potholes" gives "AB12 - Potholes". A
		// display id of "7", an empty one or null falls back to report_id.
		headerTxt.setText(Ereference
				+ " - "
				+ cursor.getString(cursor
						.getColumnIndex("category_name")));
		headerTxt.setTextColor(Color.WHITE);

		Button buttonView = (Button) findViewById(R.id.details_back_btn);
		buttonView.setVisibility(View.GONE);
		statusText.setOnClickListener(this);

		// This must be assigned before populateInfoList runs, because that method appends its rows
		// to this layout.
		infoBodyLayout = (LinearLayout) findViewById(R.id.infobody);
		ImageView buttonViewEtr = (ImageView) findViewById(R.id.locationMenuButton);

		// The filter is applied, and the next line hides the button. It still gets a listener
		// below.
		buttonViewEtr.setColorFilter(Color.parseColor(tab.getTAB_BG_COLOR()));

		buttonViewEtr.setVisibility(View.GONE);
		photosScrollView.setVisibility(View.GONE);
		photosScrollView.setVisibility(View.GONE);
		noPhotosText.setVisibility(View.GONE);

		buttonViewEtr.setOnClickListener(new NoOpDetailsClickListener(this));

		TextView photoesTitle = (TextView) findViewById(R.id.PhotosTitle);
		TextView overviewTitle = (TextView) findViewById(R.id.OverViewTitle);
		TextView informationTitle = (TextView) findViewById(R.id.InformationTitle);
		TextView statusTextView = (TextView) findViewById(R.id.StatusLabel);
		TextView priorityLabel = (TextView) findViewById(R.id.PriorityLabel);
		statusTextView.setText(messages.getMW_STATUS_LABEL());
		priorityLabel.setText(messages.getPRIORITY());
		photoesTitle.setText(messages.getMW_PHOTOS());
		informationTitle.setText(messages.getMW_INFORMATION_LABEL());
		photoesTitle.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
		overviewTitle.setTextColor(Color.WHITE);
		if (tab != null && tab.getTAB_BG_COLOR() != null) {
			overviewTitle.setBackgroundColor(Color.parseColor(tab
					.getTAB_BG_COLOR()));
			informationTitle.setBackgroundColor(Color.parseColor(tab
					.getTAB_BG_COLOR()));
		}
		informationTitle.setTextColor(Color.WHITE);

		LinearLayout overviewLayout = (LinearLayout) findViewById(R.id.Overviewbody);

		overviewLayout.removeAllViews();
		// The table reads the same cursor, which is still positioned on the report's first row.
		TableLayout tableLayout = buildQuestionsTable(cursor);

		overviewLayout.addView(tableLayout);

		photoesTitle.setVisibility(View.GONE);

		populateInfoList();

	}

	private void populateInfoList() {

		// Each of the five rows is a separate inflation of one layout, because a View can have
		// only one parent.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View mQueAnsInfoItemView = inflater.inflate(
				R.layout.information_list_layout, null);
		View mNotesInfoItemView = inflater.inflate(
				R.layout.information_list_layout, null);
		View mLocationInfoItemView = inflater.inflate(
				R.layout.information_list_layout, null);
		View mDocumentsInfoItemView = inflater.inflate(
				R.layout.information_list_layout, null);
		View mPhotosInfoItemView = inflater.inflate(
				R.layout.information_list_layout, null);
		// Icons are square, 8% of the screen height, and the int cast truncates. Example: 1920 px
		// high gives 153.6, then 153 px.
		int iconDimension = (int) (getResources().getDisplayMetrics().heightPixels * 0.08);

		// One params object is shared by all five icons, so they stay the same size.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				iconDimension, iconDimension);

		ImageView mQueAnsInfoItemIconView = (ImageView) mQueAnsInfoItemView
				.findViewById(R.id.list_item_icon);
		TextView mQueAnsInfoItemTitle = (TextView) mQueAnsInfoItemView
				.findViewById(R.id.list_item_title);
		TextView mQueAnsInfoItemDescription = (TextView) mQueAnsInfoItemView
				.findViewById(R.id.list_item_desc);
		RelativeLayout mQueAnsInfoItemParentLayout = (RelativeLayout) mQueAnsInfoItemView
				.findViewById(R.id.list_item_parent);
		View mQueAnsInfoItemDividerView = mQueAnsInfoItemView
				.findViewById(R.id.divider);
		mQueAnsInfoItemDividerView.setBackgroundColor(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mQueAnsInfoItemIconView.setImageDrawable(getResources().getDrawable(
				R.drawable.queans_view));
		mQueAnsInfoItemTitle.setText(messages.getMW_QUE_AND_ANS_TITLE());
		mQueAnsInfoItemDescription.setText(messages.getMW_VIEW_INFO());

		ImageView mNotesInfoItemIconView = (ImageView) mNotesInfoItemView
				.findViewById(R.id.list_item_icon);
		TextView mNotesInfoItemTitle = (TextView) mNotesInfoItemView
				.findViewById(R.id.list_item_title);
		TextView mNotesInfoItemDescription = (TextView) mNotesInfoItemView
				.findViewById(R.id.list_item_desc);
		RelativeLayout mNotesInfoItemParentLayout = (RelativeLayout) mNotesInfoItemView
				.findViewById(R.id.list_item_parent);
		View mNotesInfoItemDividerView = mNotesInfoItemView
				.findViewById(R.id.divider);
		mNotesInfoItemDividerView.setBackgroundColor(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mNotesInfoItemIconView.setImageDrawable(getResources().getDrawable(
				R.drawable.notes_view));
		mNotesInfoItemTitle.setText(messages.getMW_NOTES());
		mNotesInfoItemDescription.setText(messages.getMW_NOTES_DESC());

		ImageView mLocationInfoItemIconView = (ImageView) mLocationInfoItemView
				.findViewById(R.id.list_item_icon);
		TextView mLocationInfoItemTitle = (TextView) mLocationInfoItemView
				.findViewById(R.id.list_item_title);
		TextView mLocationInfoItemDescription = (TextView) mLocationInfoItemView
				.findViewById(R.id.list_item_desc);
		RelativeLayout mLocationInfoItemParentLayout = (RelativeLayout) mLocationInfoItemView
				.findViewById(R.id.list_item_parent);
		View mLocationInfoItemTitleDividerView = mLocationInfoItemView
				.findViewById(R.id.divider);
		mLocationInfoItemTitleDividerView.setBackgroundColor(Color
				.parseColor(tab.getTAB_BG_COLOR()));
		mLocationInfoItemIconView.setImageDrawable(getResources().getDrawable(
				R.drawable.map_view));
		mLocationInfoItemTitle.setText(messages.getLOC_DETAILS());
		mLocationInfoItemDescription.setText(messages.getMW_LOCATION_DESC());

		ImageView mDocumentsInfoItemIconView = (ImageView) mDocumentsInfoItemView
				.findViewById(R.id.list_item_icon);
		TextView mDocumentsInfoItemTitle = (TextView) mDocumentsInfoItemView
				.findViewById(R.id.list_item_title);
		TextView mDocumentsInfoItemDescription = (TextView) mDocumentsInfoItemView
				.findViewById(R.id.list_item_desc);
		RelativeLayout mDocumentsInfoItemParentLayout = (RelativeLayout) mDocumentsInfoItemView
				.findViewById(R.id.list_item_parent);
		View mDocumentsInfoItemDividerView = mDocumentsInfoItemView
				.findViewById(R.id.divider);
		mDocumentsInfoItemDividerView.setBackgroundColor(Color.parseColor(tab
				.getTAB_BG_COLOR()));

		mDocumentsInfoItemIconView.setImageDrawable(getResources().getDrawable(
				R.drawable.documents_view));
		mDocumentsInfoItemTitle.setText(messages.getMW_DOCS_VIDEOS_TITLE());
		mDocumentsInfoItemDescription.setText(messages
				.getMW_DOCS_VIDEOS_DESC());

		ImageView mPhotosInfoItemIconView = (ImageView) mPhotosInfoItemView
				.findViewById(R.id.list_item_icon);
		TextView mPhotosInfoItemTitle = (TextView) mPhotosInfoItemView
				.findViewById(R.id.list_item_title);
		TextView mPhotosInfoItemDescription = (TextView) mPhotosInfoItemView
				.findViewById(R.id.list_item_desc);
		RelativeLayout mPhotosInfoItemParentLayout = (RelativeLayout) mPhotosInfoItemView
				.findViewById(R.id.list_item_parent);
		View mPhotosInfoItemDividerView = mPhotosInfoItemView
				.findViewById(R.id.divider);
		mPhotosInfoItemDividerView.setBackgroundColor(Color.parseColor(tab
				.getTAB_BG_COLOR()));

		mPhotosInfoItemIconView.setImageDrawable(getResources().getDrawable(
				R.drawable.evidence_icon));
		mPhotosInfoItemTitle.setText(messages.getMW_PHOTOS_TITLE());
		mPhotosInfoItemDescription.setText(messages.getMW_PHOTOS_DESC());

		mQueAnsInfoItemIconView.setLayoutParams(params);
		mNotesInfoItemIconView.setLayoutParams(params);
		mLocationInfoItemIconView.setLayoutParams(params);
		mDocumentsInfoItemIconView.setLayoutParams(params);
		mPhotosInfoItemIconView.setLayoutParams(params);

		// Rows appear in this order: questions, location, documents, photos, notes. This differs
		// from the order they are set up above.
		infoBodyLayout.addView(mQueAnsInfoItemView);
		infoBodyLayout.addView(mLocationInfoItemView);
		infoBodyLayout.addView(mDocumentsInfoItemView);
		infoBodyLayout.addView(mPhotosInfoItemView);
		infoBodyLayout.addView(mNotesInfoItemView);

		mQueAnsInfoItemIconView.setColorFilter(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mNotesInfoItemIconView.setColorFilter(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mLocationInfoItemIconView.setColorFilter(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mDocumentsInfoItemIconView.setColorFilter(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mPhotosInfoItemIconView.setColorFilter(Color.parseColor(tab
				.getTAB_BG_COLOR()));

		mQueAnsInfoItemTitle.setTextColor(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mNotesInfoItemTitle.setTextColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		mLocationInfoItemTitle.setTextColor(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mDocumentsInfoItemTitle.setTextColor(Color.parseColor(tab
				.getTAB_BG_COLOR()));
		mPhotosInfoItemTitle.setTextColor(Color.parseColor(tab.getTAB_BG_COLOR()));

		// Each row's parent layout gets a listener built with this activity. The listener classes
		// are declared elsewhere.
		mQueAnsInfoItemParentLayout
				.setOnClickListener(new DetailsClickListener(this));
		mNotesInfoItemParentLayout
				.setOnClickListener(new DetailsActionListener(this));
		mLocationInfoItemParentLayout
				.setOnClickListener(new LocationCheckListener(this));
		mDocumentsInfoItemParentLayout
				.setOnClickListener(new DetailsMenuListener(this));
		mPhotosInfoItemParentLayout
				.setOnClickListener(new DetailsToolbarListener(this));
	}

	/**
	 * Builds a table with at most three rows, status, priority and incident date, all read from
	 * the current cursor row.
	 */
	private TableLayout buildQuestionsTable(Cursor cursor) {

		// The loop index picks the row. 0 is status, 1 is priority and 2 is the date.
		int row = 3;
		TableRow tableRow;
		TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		// Creating a Table Layout
		TableLayout table = new TableLayout(this);
		table.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		// Adding status, priority and incident date rows
		for (int i = 0; i < row; i++) {

			tableRow = new TableRow(this);
			tableRow.setBackgroundColor(Color.WHITE);

			// The status row is always added, even when the column is null.
			if (i == 0) {
				// Adding status
				table.addView(createInfoRow(
						messages.getMW_STATUS_LABEL(),
						cursor.getString(cursor
								.getColumnIndex("status"))),
						layoutParams);
			} else if (i == 1) {
				// Adding Priority
				if (cursor.getString(cursor
						.getColumnIndex("priority")) != null) {
					table.addView(
							createInfoRow(
									messages.getPRIORITY(),
									cursor.getString(cursor
											.getColumnIndex("priority"))),
							layoutParams);
				}
			} else if (i == 2) {
				String incidentDate = cursor
						.getString(cursor
								.getColumnIndex("incident_submission_date"));
				// The raw date string is reformatted through AppUtils.formatDateMonthName before
				// display.
				incidentDate = AppUtils.formatDateMonthName(incidentDate);
				table.addView(createInfoRow(
						messages.getINCIDENT_DATE_LABEL(), incidentDate),
						layoutParams);
			}
		}

		return table;
	}

	/**
	 * Returns a row with a label cell and a value cell that share one layout-params object.
	 */
	private TableRow createInfoRow(String label, String value) {

		// Creating a new row and add it to the table
		TableRow row = new TableRow(this);
		// Weight 1 on both cells splits any spare width equally between label and value.
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		// Margins and padding are in pixels, not density-independent units.
		layoutParams.setMargins(1, 1, 1, 1);
		layoutParams.weight = 1;
		row.setPadding(10, 10, 10, 10);
		row.setBackgroundColor(Color.WHITE);

		// Creating cells to hold the label and its value
		TextView labelTextView = new TextView(this);
		TextView valueTextView = new TextView(this);
		labelTextView.setGravity(Gravity.LEFT);
		valueTextView.setGravity(Gravity.LEFT);

		labelTextView.setText(label);
		valueTextView.setText(value);

		// setTextSize(float) uses scaled pixels, so 17 follows the user's font scale.
		labelTextView.setTextSize(17.0f);
		valueTextView.setTextSize(17.0f);

		labelTextView.setPadding(5, 5, 5, 5);
		valueTextView.setPadding(5, 5, 5, 5);

		row.addView(labelTextView, layoutParams);
		row.addView(valueTextView, layoutParams);

		return row;
	}

	/**
	 * Reads through queryReportNotes. captureReportData takes incident_location, incident_latitude
	 * and incident_longitude from the first row. The database is closed before the cursor is
	 * returned to the caller.
	 */
	private Cursor queryLocation(int reportId) {

		DatabaseManager manager = DatabaseManager.getInstance(this);
		SQLiteDatabase rDB = manager.openReadableDatabase();
		Cursor mLocationCursor = null;

		mLocationCursor = manager.queryReportNotes(rDB, reportId);
		AppLog.info(getClass(),
				"Location COUNT===>" + mLocationCursor.getCount());
		rDB.close();
		return mLocationCursor;
	}

	/**
	 * Passes the key through to queryEvidenceByKey unchanged. showDocumentsFragment calls it with
	 * "image%". The database is closed before the cursor is returned.
	 */
	private Cursor queryEvidenceFiltered(int report_id, String key) {
		SQLiteDatabase mDB = null;
		Cursor mCursor = null;

		DatabaseManager manager = DatabaseManager.getInstance(this);
		mDB = manager.openReadableDatabase();
		mCursor = manager.queryEvidenceByKey(mDB, report_id, key);
		AppLog.error(getClass(), "URLcount " + mCursor.getCount());
		mDB.close();
		return mCursor;
	}

	/**
	 * Reads through queryReportEvidence. captureReportData reads the note columns from the
	 * returned cursor. The database is closed before returning.
	 */
	private Cursor queryNotes(int reportId) {
		DatabaseManager manager = DatabaseManager.getInstance(this);
		SQLiteDatabase rDB = manager.openReadableDatabase();
		Cursor mNoteCursor;

		mNoteCursor = manager.queryReportEvidence(rDB, reportId);
		AppLog.info(getClass(), "Notes COUNT===>" + mNoteCursor.getCount());
		rDB.close();
		return mNoteCursor;
	}

	/**
	 * Reads through queryMrQuestions. The rows must carry _id, answer and question. Unlike the
	 * other helpers, this one leaves the database open.
	 */
	private Cursor queryQuestions(int reportId) {

		DatabaseManager manager = DatabaseManager.getInstance(this);
		SQLiteDatabase rDB = manager.openReadableDatabase();
		Cursor mQuestionsCursor;
		mQuestionsCursor = manager.queryMrQuestions(rDB, reportId);
		AppLog.info(getClass(),
				"Questions COUNT===>" + mQuestionsCursor.getCount());
		return mQuestionsCursor;
	}

	// Loads the questions, location and notes of the report into reportData
	private ReportDetails captureReportData() {
		AppLog.error(getClass(), "---Capture---");
		Cursor reported_cursor, reported_evid_cursor, reported_note_cursor;
		int report_id = 0;
		// A missing Report_ID gives getInt's default of 0, and no data is loaded. getExtras()
		// itself must not be null.
		report_id = getIntent().getExtras().getInt("Report_ID");

		// With id 0, no query runs and the empty ReportDetails is returned as it is.
		if (report_id != 0) {

			reported_cursor = queryQuestions(report_id);
			reported_evid_cursor = queryLocation(report_id);
			reported_note_cursor = queryNotes(report_id);

			if (reported_cursor != null) {
				AppLog.error(getClass(),
						"===Questions Size===" + reported_cursor.getCount());
				ArrayList<QueAns> queAnsList = new ArrayList<QueAns>();
				QueAns queAns = null;
				// moveToNext from the initial position visits every row. An empty cursor still
				// leads to an empty list being set.
				while (reported_cursor.moveToNext()) {

					queAns = new QueAns();
					queAns.setQa_id(reported_cursor
							.getString(reported_cursor
									.getColumnIndex("_id")));
					queAns.setAnswer(reported_cursor
							.getString(reported_cursor
									.getColumnIndex("answer")));
					queAns.setQuestion(reported_cursor
							.getString(reported_cursor
									.getColumnIndex("question")));
					queAnsList.add(queAns);

				}
				reportData.setAnswers(queAnsList);
			}

			// Only the first location row is used. moveToFirst returns false for an empty cursor,
			// so nothing is set then.
			if (reported_evid_cursor != null && reported_evid_cursor
					.moveToFirst()) {

				AppLog.error(
						getClass(),
						"Location:"
								+ reported_evid_cursor
										.getString(reported_evid_cursor
												.getColumnIndex("incident_location")));
				AppLog.error(
						getClass(),
						"Location:"
								+ reported_evid_cursor
										.getString(reported_evid_cursor
												.getColumnIndex("incident_latitude")));
				AppLog.error(
						getClass(),
						"Location:"
								+ reported_evid_cursor
										.getString(reported_evid_cursor
												.getColumnIndex("incident_longitude")));

				// The strings are stored unparsed. showLocationFragment converts them to doubles
				// only when the map is opened.
				reportData
						.setReference(reported_evid_cursor
								.getString(reported_evid_cursor
										.getColumnIndex("incident_location")));
				reportData
						.setTitle(reported_evid_cursor
								.getString(reported_evid_cursor
										.getColumnIndex("incident_latitude")));
				reportData
						.setStatus(reported_evid_cursor
								.getString(reported_evid_cursor
										.getColumnIndex("incident_longitude")));
			}

			if (reported_note_cursor != null) {
				ArrayList<Note> notesList = new ArrayList<Note>();
				Note note = null;
				AppLog.error(getClass(), "mNoteCurson size======>"
						+ reported_note_cursor.getCount());

				// Same walk as the questions loop. report_id is read as an int, and every other
				// note column as a string.
				while (reported_note_cursor.moveToNext()) {
					note = new Note();

					note.setReport_id(reported_note_cursor.getInt(reported_note_cursor
							.getColumnIndex("report_id")));
					note.setNote_id(reported_note_cursor.getString(reported_note_cursor
							.getColumnIndex("note_id")));
					note.setNote_matter(reported_note_cursor.getString(reported_note_cursor
							.getColumnIndex("note_matter")));
					note.setNote_title(reported_note_cursor.getString(reported_note_cursor
							.getColumnIndex("note_title")));
					note.setNote_type(reported_note_cursor.getString(reported_note_cursor
							.getColumnIndex("note_type")));
					note.setNote_visibility(reported_note_cursor
							.getString(reported_note_cursor
									.getColumnIndex("note_visibility")));
					note.setCreated_on(reported_note_cursor.getString(reported_note_cursor
							.getColumnIndex("created_on")));
					notesList.add(note);
				}
				reportData.setNotes(notesList);

			}

		}
		// The field itself is returned, so later writes through either reference are seen by both.
		return reportData;
	}

	/**
	 * Collects the file_url of every evidence row found by queryEvidence for the "image%" key. It
	 * opens a pager on them, or shows the no-photos alert when there are none.
	 */
	final void showPhotosFragment() {

		EvidencePagerFragment _pagerFragment;
		int report_id = getIntent().getExtras().getInt("Report_ID");
		ArrayList<Evidence> _evidencesList = null;
		_evidencesList = new ArrayList<Evidence>();
		Cursor _imageCursor = queryEvidence(report_id, "image%");
		FragmentTransaction _ft;
		// moveToFirst and the count check guard the do-while, so the body runs only when there is
		// at least one row. Example: 3 rows give 3 Evidence objects.
		_imageCursor.moveToFirst();
		if (_imageCursor.getCount() > 0) {
			do {
				Evidence photo = new Evidence();
				photo.setFile_url(_imageCursor.getString(_imageCursor
						.getColumnIndex("file_url")));
				_evidencesList.add(photo);
			} while (_imageCursor.moveToNext());

			_ft = getSupportFragmentManager().beginTransaction();

			// Fragment.instantiate builds the fragment by class name. The evidence list is set
			// before the transaction commits.
			_pagerFragment = (EvidencePagerFragment) Fragment.instantiate(this,
					EvidencePagerFragment.class.getName());
			_pagerFragment.setEvidences(_evidencesList);
			_ft.replace(R.id.frame_layout, _pagerFragment);
			// The back stack entry lets Back return to the details view that was replaced.
			_ft.addToBackStack((String) null);
			_ft.commit();
		} else {
			// An empty status string is passed to showAlert's dialog listener.
			showAlert(messages.getMW_NO_PHOTOS(), "");
		}
	}

	final void showDocumentsFragment() {

		QuestionnaireFragment _pagerFragment;
		FragmentTransaction _ft;
		int report_id = getIntent().getExtras().getInt("Report_ID");

		// Uses the filtered query with the same key as the photos screen. Each row supplies
		// file_name, file_url and mime_type.
		Cursor _imageCursor = queryEvidenceFiltered(report_id, "image%");
		ArrayList<Evidence> _evidList = new ArrayList<Evidence>();
		Evidence _evid;

		AppLog.error(getClass(),
				"Documents cursor size:" + _imageCursor.getCount());

		_imageCursor.moveToFirst();
		// With no rows, no fragment is created and only the no-documents alert is shown.
		if (_imageCursor.getCount() > 0) {
			do {
				_evid = new Evidence();
				_evid.setFile_name(_imageCursor.getString(_imageCursor
						.getColumnIndex("file_name")));
				_evid.setFile_url(_imageCursor.getString(_imageCursor
						.getColumnIndex("file_url")));
				_evid.setMime_type(_imageCursor.getString(_imageCursor
						.getColumnIndex("mime_type")));
				_evidList.add(_evid);

			} while (_imageCursor.moveToNext());

			_ft = getSupportFragmentManager().beginTransaction();

			_pagerFragment = (QuestionnaireFragment) Fragment.instantiate(this,
					QuestionnaireFragment.class.getName());
			_pagerFragment.a(report_id, _evidList, "evidence_docs_type");
			_pagerFragment.a(tab.getTAB_BG_COLOR(),
					tab.getHEADER_FONT_IMAGE_COLOR(),
					"MY_REPORTS");
			_ft.replace(R.id.frame_layout, _pagerFragment);
			_ft.addToBackStack((String) null);
			_ft.commit();
		} else {
			showAlert(messages.getMW_NO_DOCS_AVAILABLE(), "");
		}
	}

	final void showNotesFragment() {
		AppLog.error(getClass(),
				"-----------Display notes fragment------------------------"
						+ capturedData.getNotes());

		QuestionnaireFragment _pagerFragment;
		FragmentTransaction _ft;

		_ft = getSupportFragmentManager().beginTransaction();

		_pagerFragment = (QuestionnaireFragment) Fragment.instantiate(this,
				QuestionnaireFragment.class.getName());
		// The notes passed on come from reportData, which was loaded in onCreate. No new query is
		// made.
		_pagerFragment.a(getIntent().getExtras().getInt("Report_ID"),
				reportData.getNotes(),
				"My_Reports_Note_List_Type");
		_pagerFragment.a(tab.getTAB_BG_COLOR(),
				tab.getHEADER_FONT_IMAGE_COLOR(),
				"MY_REPORTS");
		_ft.replace(R.id.frame_layout, _pagerFragment);
		_ft.addToBackStack((String) null);
		_ft.commit();
	}

	final void showQuestionsFragment() {
		AppLog.error(getClass(),
				"-----------Display Que and Ans fragment------------------------"
						+ capturedData.getAnswers());

		QuestionnaireFragment _pagerFragment;
		FragmentTransaction _ft;

		_ft = getSupportFragmentManager().beginTransaction();
		_pagerFragment = (QuestionnaireFragment) Fragment.instantiate(this,
				QuestionnaireFragment.class.getName());
		// The answers come from capturedData, which is the same object that captureReportData
		// filled.
		_pagerFragment.a(getIntent().getExtras().getInt("Report_ID"),
				capturedData.getAnswers(),
				"Questionnaries");
		_pagerFragment.a(tab.getTAB_BG_COLOR(),
				tab.getHEADER_FONT_IMAGE_COLOR(),
				"MY_REPORTS");
		_ft.replace(R.id.frame_layout, _pagerFragment);
		_ft.addToBackStack((String) null);
		_ft.commit();
	}

	final void showLocationFragment() {
		AppLog.error(getClass(),
				"-----------Display Location fragment------------------------");
		FragmentTransaction _ft;
		_ft = getSupportFragmentManager().beginTransaction();
		getSupportFragmentManager().findFragmentByTag("MAPS");
		// These defaults are only replaced when both coordinates are present.
		Double incidentEvidenceLatitude = 0.0, incidentEvidenceLongitude = 0.0;
		AppLog.error(getClass(), "" + reportData.getTitle());
		AppLog.error(getClass(), "" + reportData.getStatus());
		// Both strings must be non-null and non-empty for the map to open. A null one shows the
		// no-location alert. If both are non-null but one is empty, neither the map nor the alert
		// is shown.
		if (reportData.getTitle() != null && reportData.getStatus() != null) {
			if (!reportData.getTitle().equals("")
					&& !reportData.getStatus().equals("")) {
				// parseDouble throws NumberFormatException on non-numeric text. Example: "54.597"
				// and "-5.930" become the LatLng (54.597, -5.930).
				incidentEvidenceLatitude = Double.parseDouble(reportData
						.getTitle());
				incidentEvidenceLongitude = Double.parseDouble(reportData
						.getStatus());

				// The map fragment replaces the whole content under the tag "MAPS". The report's
				// location text is passed along with the coordinates and this activity.
				_ft.replace(R.id.frame_layout, CouncilMapFragment2.newInstance(
						new LatLng(incidentEvidenceLatitude,
								incidentEvidenceLongitude),
						MyReportDetailsActivity.this,
						reportData.getReference()), "MAPS");
				_ft.addToBackStack((String) null);
				_ft.setTransition(8194);
				_ft.commit();
			}
		} else {
			showAlert(messages.getNO_LOCATION_AVAILABLE(), "");
		}

	}

	/**
	 * The fixed common-alert text is the dialog title, and the first argument becomes its message.
	 * The status string is handed to the OK button's listener.
	 */
	void showAlert(String title, final String status) {
		new AlertDialog.Builder(this)
				.setTitle(messages.getCOMMON_ALERT())
				.setMessage(title)
				.setPositiveButton(messages.getOK_BUTTON(),
						new ConfirmDialogListener(this, status)).show();
	}

	/**
	 * Clicks on the status arrow and the status text are routed here, and this method takes no
	 * action.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Queries the details of the report whose id is passed in the intent.
	 * 
	 * @return the cursor
	 */
	private Cursor queryReport() {
		SQLiteDatabase mDB = null;
		Cursor mCursor = null;

		DatabaseManager manager = DatabaseManager.getInstance(this);
		mDB = manager.openReadableDatabase();

		// The id is read from the extras three times. A missing Report_ID reads as 0.
		Bundle intentBundle = getIntent().getExtras();
		AppLog.error(getClass(),
				"Report ID: " + intentBundle.getInt("Report_ID"));
		// The report is only queried for a non-zero id. Otherwise mCursor stays null when it
		// reaches the count log below.
		if (intentBundle != null && intentBundle.getInt("Report_ID") != 0) {
			mCursor = manager.queryMrReportRaw(mDB,
					intentBundle.getInt("Report_ID"));
		}
		AppLog.error(getClass(), "URLcount " + mCursor.getCount());
		return mCursor;
	}

	/**
	 * Reads through queryReportByIdAndKey with the given key, then closes the database before
	 * returning the cursor. showPhotosFragment reads file_url from the returned cursor.
	 */
	private Cursor queryEvidence(int reportId, String key) {
		SQLiteDatabase mDB = null;
		Cursor mCursor = null;

		DatabaseManager manager = DatabaseManager.getInstance(this);
		mDB = manager.openReadableDatabase();
		mCursor = manager.queryReportByIdAndKey(mDB, reportId, key);
		AppLog.error(getClass(), "URLcount " + mCursor.getCount());
		mDB.close();
		return mCursor;
	}
}
