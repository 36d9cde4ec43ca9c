/*
 * Shows one report-details list, chosen by listType: notes, my-reports notes, evidence documents,
 * progress, or questions and answers. The host must call a(int, List, String) for the report id,
 * items and type, and a(String, String, String) for colours and source, before onCreateView runs.
 * onAttach supplies the activity used for database access, inflation and fragment transactions.
 * ItemListAdapter renders the items, onResume reloads notes from the local database, and taps open
 * a note editor, a video player or a document web view.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.VideoViewActivity;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.mobileWorker.ReportDetails;
import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.Progres;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List fragment for report details. One instance of this class shows one of
 * the following lists: notes, my reports notes, documents/videos, progress or
 * questions and answers.
 */
public class QuestionnaireFragment extends android.support.v4.app.ListFragment {

	/**
	 * Holds Note, Evidence, Progres or QueAns objects according to listType. ItemListAdapter casts
	 * entries on that basis, so the two must agree.
	 */
	List items;
	android.support.v4.app.FragmentActivity activity;

	ImageView addNoteButton;
	/**
	 * The last allow_note_add value read. It is kept when the query returns no row, and starts at
	 * 0.
	 */
	private int allowNoteAdd;
	String listType = null;
	int listId;
	/**
	 * Picks the container for the document view: MY_REPORTS uses frame_layout, and any other value
	 * uses content_frame.
	 */
	private String source;

	private String backgroundColor;
	private String accentColor;

	/**
	 * This method Query the Notes From the DB
	 * 
	 * @return
	 */
	private Cursor queryNotes(int id) {
		// Reads the mobile-worker Note table; queryReportNotes reads the my-reports notes.
		DatabaseManager db_mgr = DatabaseManager.getInstance(activity);
		SQLiteDatabase db = db_mgr.openReadableDatabase();
		// The cursor is passed on to buildNoteList, which walks it row by row.
		Cursor cursorNote = db_mgr.getNotes(db, id);
		AppLog.info(getClass(), "Notes COUNT===>" + cursorNote.getCount());
		db.close();
		return cursorNote;
	}

	/**
	 * Method for getting the Notes from cursor to list
	 * 
	 * @param mCursor
	 * @return
	 */
	private ReportDetails buildNoteList(Cursor mCursor) {

		AppLog.error(getClass(), "---Capture---");
		ReportDetails details = new ReportDetails();

		// With a null cursor, the returned ReportDetails has no notes set.
		if (mCursor != null) {
			ArrayList<Note> notes = new ArrayList<Note>();
			AppLog.error(getClass(), "mNoteCurson size======>" + mCursor.getCount());
			// moveToNext from the starting position visits every row once. An empty cursor gives
			// an empty list that is still set on details.
			while (mCursor.moveToNext()) {
				Note note = new Note();
				note.setReport_id(mCursor.getInt(mCursor.getColumnIndex("report_id")));
				note.setNote_id(mCursor.getString(mCursor.getColumnIndex("note_id")));
				note.setNote_matter(mCursor.getString(mCursor.getColumnIndex("note_matter")));
				note.setNote_title(mCursor.getString(mCursor.getColumnIndex("note_title")));
				note.setNote_type(mCursor.getString(mCursor.getColumnIndex("note_type")));
				note
						.setNote_visibility(mCursor.getString(mCursor
								.getColumnIndex("note_visibility")));
				note.setCreated_on(mCursor.getString(mCursor.getColumnIndex("created_on")));
				notes.add(note);

			}
			details.setNotes(notes);

		}

		return details;
	}

	/**
	 * This method invoked when the Add note button is clicked
	 * 
	 * @param itemId
	 */
	void openDetail(String itemId) {

		// itemId is parsed back to an int below, so it must be a decimal integer string.
		android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		Fragment detailFragment = Fragment.instantiate(activity, NoteFragment.class.getName());
		((NoteFragment) detailFragment).setNoteContext(Integer.parseInt(itemId), 0, listType);

		// My-reports notes replace frame_layout and other notes replace content_frame. The back
		// stack entry lets Back return to this list.
		if (listType.equalsIgnoreCase("My_Reports_Note_List_Type")) {
			transaction.replace(R.id.frame_layout, detailFragment);
		} else {
			transaction.replace(R.id.content_frame, detailFragment);
		}
		transaction.addToBackStack((String) null);

		transaction.commit();
	}

	/**
	 * For getting the Add note permission
	 * 
	 * @param id
	 * @return
	 */
	private int queryAllowNoteAdd(int id) {

		DatabaseManager db_mgr = DatabaseManager.getInstance(activity);
		SQLiteDatabase db = db_mgr.openReadableDatabase();
		Cursor cursorNote = db_mgr.queryNoteAllowance(db, listId);
		// Only the first row is read. With no row, allowNoteAdd keeps its previous value.
		if (cursorNote != null && cursorNote.getCount() > 0) {
			cursorNote.moveToFirst();
			allowNoteAdd = cursorNote.getInt(cursorNote.getColumnIndex("allow_note_add"));
			AppLog.error(getClass(), "Add note flag>>>>>>>>>>>>" + allowNoteAdd);

		}
		db.close();

		return allowNoteAdd;

	}

	/**
	 * Query the Notes from DB for the particular Report form My Reporta section
	 * 
	 * @param id
	 */
	private Cursor queryReportNotes(int id) {
		DatabaseManager db_mgr = DatabaseManager.getInstance(activity);
		SQLiteDatabase db = db_mgr.openReadableDatabase();
		// Rows come from queryReportEvidence but are mapped by buildNoteList using note column
		// names, so this query must return those columns.
		Cursor cursorNote = db_mgr.queryReportEvidence(db, id);
		AppLog.info(getClass(), "Notes COUNT===>" + cursorNote.getCount());
		db.close();
		return cursorNote;

	}

	/**
	 * This needs backgroundColor and listType already set by the two a(...) calls, and activity
	 * from onAttach for the adapter's inflater.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the fragment view by instantiating its layout XML
		// file.
		setListAdapter(new ItemListAdapter(this));
		View rootView = inflater.inflate(R.layout.questionarries_list_content, container, false);
		ViewTypefaceHelper.applyTypeface((LinearLayout) rootView.findViewById(R.id.questionarre_layout_parent));
		rootView.setBackgroundColor(Color.parseColor(backgroundColor));
		TEXT_MESSAGES text_msgs = AppUtils.getTextMessages(activity);

		TextView sectionTitle = (TextView) rootView.findViewById(R.id.headerTxt);

		ImageView headerImage = (ImageView) rootView.findViewById(R.id.header_img);
		headerImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

		RelativeLayout header_layout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
		LinearLayout.LayoutParams header_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				MCSApplication.pageHeaderHeight);
		header_layout.setLayoutParams(header_params);
		header_layout.setGravity(Gravity.CENTER_VERTICAL);
		header_layout.setBackgroundColor(Color.parseColor(backgroundColor));
		// The header icon is a square half the header height, with 5-pixel margins: a header of
		// 120 gives a 60 by 60 icon.
		RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(MCSApplication.pageHeaderHeight / 2,
				MCSApplication.pageHeaderHeight / 2);
		rl_params.setMargins(5, 5, 5, 5);
		headerImage.setLayoutParams(rl_params);
		int isAllowForAddNote = queryAllowNoteAdd(listId);

		TextView emptyView = (TextView) rootView.findViewById(android.R.id.empty);
		emptyView.setText(text_msgs.getMW_NO_DATA());
		// If the host has a navigation drawer, it is locked closed while this list is shown.
		if (activity.findViewById(R.id.drawer_layout) != null) {
			((DrawerLayout) activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		// In this check the Note type must match case exactly for the notes header and add button
		// to be set up.
		if ((listType != null && listType.equals("Note"))
				|| (listType != null && listType.equalsIgnoreCase("My_Reports_Note_List_Type"))) {

			sectionTitle.setText(text_msgs.getMW_NOTES());
			headerImage.setImageDrawable(getResources().getDrawable(R.drawable.notes_view));
			addNoteButton = (ImageView) rootView.findViewById(R.id.add_note_btn);
			addNoteButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

			// My-reports notes make the add button visible only when allow_note_add is 1; plain
			// notes make it visible unconditionally. The listener is attached in both cases.
			if (listType.equalsIgnoreCase("My_Reports_Note_List_Type")) {
				if (isAllowForAddNote == 1) {
					addNoteButton.setVisibility(View.VISIBLE);
				}
			} else {
				addNoteButton.setVisibility(View.VISIBLE);

			}

			addNoteButton.setOnClickListener(new AddNoteClickListener(this));

		} else if (listType != null && listType.equalsIgnoreCase("evidence_docs_type")) {

			sectionTitle.setText(text_msgs.getMW_DOCS_VIDEOS_TITLE());
			headerImage.setImageDrawable(getResources().getDrawable(R.drawable.documents_view));

		} else if (listType != null && listType.equalsIgnoreCase("Progress")) {

			sectionTitle.setText("Progress");
			headerImage.setVisibility(View.GONE);

		} else if (listType != null && listType.equalsIgnoreCase("Questionnaries")) {
			sectionTitle.setText(text_msgs.getMW_QUE_AND_ANS_TITLE());
			headerImage.setImageDrawable(getResources().getDrawable(R.drawable.queans_view));

		}

		AppUtils.hideKeyboard(activity, rootView);
		return rootView;
	}

	/**
	 * Sets the report id, the list data and its type; progress and
	 * questionnaire lists are sorted.
	 */
	public void a(int id, List list, String type) {
		AppLog.error(getClass(), "-----------setData in QuestionnaireFragment------------" + list.size());
		AppLog.error(getClass(), "------------Type is --------" + type);

		// The list is kept by reference, so the sorting below also reorders the caller's list
		// object.
		items = list;
		listType = type;
		listId = id;

		if (listType != null && listType.equalsIgnoreCase("Progress") && items.size() > 0) {
			try {
				// Progress entries are sorted newest first by reversing
				// Progres.OrderbyUpdatedDate. A failed comparison is ignored, and the list is
				// shown as it was left.
				Collections.sort(items, Collections.reverseOrder(new Progres.OrderbyUpdatedDate()));
			} catch (Exception e) {
			}
		}

		if (listType != null && listType.equalsIgnoreCase("Questionnaries") && items.size() > 0) {
			try {
				Collections.sort(items, new QueAnsIdComparator(this));
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a support FragmentActivity for this cast to succeed.
		this.activity = (android.support.v4.app.FragmentActivity) activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Taps act only on evidence lists; other list types do nothing here.
		if (listType != null && listType.equalsIgnoreCase("evidence_docs_type")) {

			AppLog.error(getClass(), "" + ((Evidence) items.get(position)).getMime_type());

			// Any MIME type containing "video", such as video/mp4, plays in VideoViewActivity;
			// anything else opens in a web view.
			if (((Evidence) items.get(position)).getMime_type().contains("video")) {

				Intent intent = new Intent(activity, VideoViewActivity.class);

				intent.putExtra("VIDEO_URL", ((Evidence) items.get(position)).getFile_url());
				startActivity(intent);

			} else {

				android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
				// An existing fragment tagged APEX_WEBVIEW is reused as it is. Only when none
				// exists is a new one created that points the Google Docs viewer at this file's
				// URL.
				WebViewFragment mFragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("APEX_WEBVIEW");

				if (mFragment == null) {

					mFragment = WebViewFragment.newInstance(activity, "https://docs.google.com/viewer?url="
							+ ((Evidence) items.get(position)).getFile_url());

				}
				if (source.equalsIgnoreCase("MY_REPORTS")) {
					transaction.replace(R.id.frame_layout, mFragment, "APEX_WEBVIEW");
				} else {
					transaction.replace(R.id.content_frame, mFragment, "APEX_WEBVIEW");
				}

				transaction.addToBackStack("APEX_WEBVIEW");
				transaction.commit();

			}
		}

	}

	/**
	 * Sets the colours and the screen this list is shown from.
	 */
	public void a(String groupBGcolor, String sectionHeights, String source) {

		// source is stored as given. Each colour falls back to the app default when its argument
		// is null.
		this.source = source;

		if (groupBGcolor != null) {
			backgroundColor = groupBGcolor;
		} else {
			backgroundColor = MCSApplication.backgroundColour;

		}
		if (sectionHeights != null) {
			accentColor = sectionHeights;
		} else {
			accentColor = MCSApplication.iosAppTheme;

		}

	}

	/**
	 * Note lists are re-read from the database on every resume, so rows reflect changes made in
	 * the note editor. Other types keep the list given to a(int, List, String).
	 */
	@Override
	public void onResume() {
		super.onResume();

		AppLog.error(getClass(), "============onResume()========" + listType);
		AppLog.error(getClass(), "============onResume()========" + listId);

		if (listType.equalsIgnoreCase("Note")) {

			// clear empties the list object handed in earlier, before the field is pointed at the
			// newly built list.
			items.clear();
			items = buildNoteList(queryNotes(listId)).getNotes();
			setListAdapter(new ItemListAdapter(this));

		} else if (listType.equalsIgnoreCase("My_Reports_Note_List_Type")) {

			items.clear();
			// My-reports notes are read through queryReportNotes instead of queryNotes.
			items = buildNoteList(queryReportNotes(listId)).getNotes();
			setListAdapter(new ItemListAdapter(this));

		}

	}

}
