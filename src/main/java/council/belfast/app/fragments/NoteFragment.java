/*
 * Form for writing a note, with a title and a body, against a report. The host calls
 * setNoteContext to give the report id and list type. onAttach keeps the activity, onCreate loads
 * the text messages and the note-visibility choices, and onCreateView wires the buttons to
 * onClick. On add, a "My_Reports_Note_List_Type" list sends the note through AddNoteTask when
 * online, while any other list stores it locally in the note table with a pending-sync flag.
 * Result dialogs hand their OK clicks to the DismissClickListener2 and DismissAndRefreshListener
 * callbacks.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.MrNoteTable;
import council.belfast.app.database.NoteTable;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.NOTE_VISIBILITY;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStorage;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.plymouth.mobile.android.app.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class NoteFragment extends Fragment implements View.OnClickListener {
	private Button addButton, backButton;
	private TextView titleView;
	EditText titleField, descriptionField, visibilityField;
	/**
	 * Set by setNoteContext; reportId becomes the report_id column of every row this fragment
	 * writes.
	 */
	int reportId, noteId;
	NoteFragment selfRef;
	FragmentActivity activity;
	ProgressDialog progressDialog;
	/**
	 * Defaults to "PUBLIC", so the local save passes the empty-visibility check even when the
	 * picker is never opened.
	 */
	String visibility = "PUBLIC";
	/**
	 * Filled in onCreate from the stored lookup values only when they contain a note-visibility
	 * list; the picker reads its labels from here.
	 */
	List<NOTE_VISIBILITY> visibilityOptions;
	/**
	 * Decides in onClick whether the note goes to the server task or to local storage;
	 * setNoteContext must set it before the add button is pressed.
	 */
	private String listType;
	TEXT_MESSAGES textMessages;


	/**
	 * Writes a new row to the note table with the current time, both text fields, visibility,
	 * report and user ids, and sync_status "1". A positive result also sets pref_is_sync_required
	 * in the default shared preferences, marking local data for a later sync; onClick compares the
	 * returned value against zero.
	 */
	private long saveNote() {
		DatabaseManager dbManager = DatabaseManager.getInstance(activity);
		SQLiteDatabase db = dbManager.openWritableDatabase();

		ContentValues values = new ContentValues();
		final Date createdOn = Calendar.getInstance().getTime();
		String formattedDate = AppUtils.formatDateTimeZone(createdOn);		
		AppLog.error(getClass(), "Created ON date for Note----->"+formattedDate);

		values.put("created_on", formattedDate);
		values.put("note_matter", descriptionField.getText().toString());
		values.put("note_title", titleField.getText().toString());
		values.put("note_visibility", visibility);
		values.put("report_id", reportId);
		values.put("sync_status", "1");
		values.put("user_id", AppUtils.getUserId(activity));
		long Result = dbManager.insertRow(db, NoteTable.tableName, values);
		if(Result>0){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("pref_is_sync_required", true);
			edit.commit();
		}
		AppLog.error(getClass(), "Insert Note Result is====>"+Result);

		db.close();

		return Result;
	}

	// Inserts the note into the my-reports note table under the given note id
	long updateNote(int localNoteId){
		DatabaseManager dbManager = DatabaseManager.getInstance(activity);
		SQLiteDatabase db = dbManager.openWritableDatabase();

		ContentValues values = new ContentValues();
		final Date createdOn = Calendar.getInstance().getTime();
		String formattedDate = AppUtils.formatDateTimeZone(createdOn);

		AppLog.error(getClass(), "Created ON date for Note----->"+formattedDate);

		values.put("created_on", formattedDate);
		values.put("note_matter", descriptionField.getText().toString());
		values.put("note_title", titleField.getText().toString());
		values.put("note_visibility", visibility);
		values.put("report_id", reportId);
		values.put("sync_status", "1");
		values.put("user_id", AppUtils.getUserId(activity));
		// note_id ties this row to the given local note id; unlike saveNote, no sync preference is
		// set after the insert.
		values.put("note_id", localNoteId);


		long Result = dbManager.insertRow(db, MrNoteTable.tableName, values);
		
		AppLog.error(getClass(), "Insert Note Result is====>"+Result);

		db.close();

		return Result;
	}

	/**
	 * Builds a dialog listing each visibility option's VALUE text, and a pick is handled by
	 * NoteVisibilityClickListener, which receives this fragment and the dialog. The shared list
	 * layout's search field is hidden here.
	 */
	private void showVisibilityPicker(){
		

		final Dialog d = new Dialog(activity);
		d.setContentView(R.layout.list_search_layout);
		d.setTitle("Select Visibility");
		ListView visibility = (ListView) d.findViewById(R.id.listview);

		EditText hint = (EditText) d.findViewById(R.id.et_hint);
		hint.setVisibility(View.GONE);
		
		
		String[] categories = new String[visibilityOptions.size()];
		for(int i=0; i<categories.length; i++){
			categories[i] = visibilityOptions.get(i).getVALUE();
		}
		// With no options the adapter is never set, so the dialog opens with an empty list.
		if(categories.length>0){
			AppLog.error(getClass(), "category size>>>>"+categories.length);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					R.layout.customtextview_layout, R.id.textview_list_item,
					categories);

			adapter.setDropDownViewResource(R.layout.spinner_textview); 
			visibility.setAdapter(adapter);
			visibility.setOnItemClickListener(new NoteVisibilityClickListener(NoteFragment.this, d));

		}
		d.show();
		d.setCancelable(true);
	}

	void showErrorDialog(String message){
		new AlertDialog.Builder(activity).setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message)
		.setPositiveButton(textMessages.getOK_BUTTON(), new DismissClickListener2(NoteFragment.this)).show();
	}

	/**
	 * Used after a successful local save; its OK goes to DismissAndRefreshListener rather than the
	 * plain dismiss listener of showErrorDialog.
	 */
	void showMessageDialog(String message){
		new AlertDialog.Builder(activity).setTitle(textMessages.getCOMMON_MESSAGE()).setMessage(message)
		.setPositiveButton(textMessages.getOK_BUTTON(), new DismissAndRefreshListener(NoteFragment.this)).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.mw_add_note_layout, container, false);
		ViewTypefaceHelper.applyTypeface((RelativeLayout) view.findViewById(R.id.add_notes_controls));
		// When the host has a drawer layout it is locked closed, so the drawer cannot be swiped
		// open over this form.
		if (activity.findViewById(R.id.drawer_layout) != null) {
			DrawerLayout drawerLayout = (DrawerLayout) activity
					.findViewById(R.id.drawer_layout);
			drawerLayout
			.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		backButton = (Button) view.findViewById(R.id.backBtn);
		addButton = (Button) view.findViewById(R.id.addNoteBtn);
		titleView = (TextView)view.findViewById(R.id.note_title);
		titleView.setText(textMessages.getMW_NOTES());
		descriptionField = (EditText) view.findViewById(R.id.note_desc_edtTxt);
		titleField = (EditText) view.findViewById(R.id.note_title_edtTxt);
		visibilityField = (EditText) view.findViewById(R.id.note_visibilit_selection);
		// Not focusable, so a tap reaches onClick as a click instead of opening the keyboard; the
		// field is then hidden, which leaves visibility at its default.
		visibilityField.setFocusable(false);
		
		visibilityField.setVisibility(View.GONE);

		backButton.setBackgroundResource(0);
		addButton.setBackgroundResource(0);
		// Buttons take the theme colour on a cleared background, and all labels and hints come
		// from textMessages, which onCreate must already have loaded.
		backButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
		addButton.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
		addButton.setText(textMessages.getCOMMON_ADD());
		backButton.setText(textMessages.getBACK_BUTTON());
		descriptionField.setHint(textMessages.getMW_ADD_NOTE_CONTENT_HINT());
		titleField.setHint(textMessages.getADD_NOTE_VIEW_TITLE());
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		visibilityField.setOnClickListener(this);

		view.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		return view;
	}

	
	/**
	 * Must be called before the add button is used, since listType is read there; itemId is stored
	 * as noteId.
	 */
	public void setNoteContext(int reportId, int itemId, String listType){
		AppLog.error(getClass(), "reportId=============================>"+reportId);
		AppLog.error(getClass(), "noteId=============================>"+itemId);

		this.reportId= reportId;
		this.noteId = itemId;
		this.listType = listType;
	}

	@Override
	public void onAttach(Activity activity) {
		
		super.onAttach(activity);
		// Kept as a FragmentActivity so onClick can pop the support fragment back stack; onCreate
		// reads it, so attach must come first.
		this.activity= (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textMessages = AppUtils.getTextMessages(activity);
		progressDialog = new ProgressDialog(activity);
		// Non-cancelable, so a back press cannot dismiss it.
		progressDialog.setCancelable(false);
		selfRef = this;
		LookupValues lookupValues = ((LookupValues) ObjectStorage.loadObject(
				LookupValues.class.getSimpleName(), activity, null));
		if (lookupValues.getLOV_VALUES().getNOTE_VISIBILITY() != null)
			visibilityOptions = lookupValues.getLOV_VALUES().getNOTE_VISIBILITY();

	}


	public void showConfirmDialog(final String title, final String message,
			final DialogInterface.OnClickListener clickListener,
			final DialogInterface.OnClickListener clickListener2) {

		new AlertDialog.Builder(activity)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton(textMessages.getOK_BUTTON(),
				clickListener)
				.setNegativeButton(textMessages.getCANCEL_BUTTON(),
						clickListener2).show();
	}


	@Override
	public void onDetach() {
		
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(activity, v);

		switch (v.getId()) {
		case R.id.backBtn:
			// Back pops this fragment off the support back stack at once, returning to the
			// previous screen.
			activity.getSupportFragmentManager().popBackStackImmediate();
			break;
		case R.id.addNoteBtn:
			// Both the title and the body must be non-empty; a field holding only spaces counts as
			// filled.
			if(descriptionField.getText()==null || descriptionField.getText().toString().equals("")
					|| titleField.getText()==null || (titleField.getText().toString().equals(""))){

				showErrorDialog(textMessages.getMW_ADD_NOTE_TITLE_DESC());

			}else {
				// Compared ignoring case; for this list type the note goes to the server through
				// AddNoteTask and is not written locally in this branch.
				if(listType.equalsIgnoreCase("My_Reports_Note_List_Type")){
					if(AppUtils.isNetworkAvailable(activity))
						new AddNoteTask(NoteFragment.this).execute();
					else {
						showConfirmDialog(textMessages.getCOMMON_ALERT(),
								textMessages.getCOMMON_CHECK_YOUR_INTERNET(),
								new OpenConnectivityWirelessSettingsListener(NoteFragment.this), new NoOpClickListener(NoteFragment.this));
					}
				}else{
					if(visibility==null || visibility.equals("")){
						showErrorDialog(textMessages.getMW_ADD_NOTE_TITLE_DESC());
					}else{
						// Both fields are cleared on either outcome, but only a positive result
						// shows the refresh dialog; zero or less shows the error message.
						if(saveNote()>0){
							showMessageDialog(textMessages.getMW_ADD_NOTE_SUCCESSFUL());
							descriptionField.setText("");
							titleField.setText("");
						}else{
							descriptionField.setText("");
							titleField.setText("");
							showErrorDialog(textMessages.getMW_ADD_NOTE_ERROR());
						}
					}
				}
			}

			break;
		case R.id.note_visibilit_selection:			
			AppLog.error(getClass(), "---Visibility clicked --- ");
			showVisibilityPicker();

			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
