/*
 * Builds a report details screen from rows in the local database and lets the user change the
 * report's status or attach new photos and videos. In onCreateView the fragment opens one cursor
 * each for questions, tasks, notes, location, images and the report row. It copies the first four
 * into a single ReportDetails object, then draws the header, a horizontal photo strip, status and
 * priority labels and five info rows that replace this fragment with other screens. Status taps
 * check connectivity and a pending-sync preference before a lifecycle-filtered picker opens.
 * Camera, gallery and video results return through onActivityResult, become evidence rows and add
 * thumbnails. The fragment needs onAttach, then setReportArguments, before its view is created.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import council.belfast.app.MCSApplication;
import council.belfast.app.config.PrefKeys;
import council.belfast.app.database.DatabaseManager;
import council.belfast.app.database.EvidenceTable;
import council.belfast.app.mobileWorker.ReportDetails;
import council.belfast.app.mobileWorker.pojos.Evidence;
import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.mobileWorker.pojos.Task;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.STATUS;
import council.belfast.app.pojos.STATUS_LIFECYCLE;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ThemeLoader;
import council.belfast.app.utils.ViewTypefaceHelper;
import council.belfast.app.utils.WebServiceClient;
import council.plymouth.mobile.android.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the back button, the status text and the status arrow;
 * onClick tells them apart by view id. Every other clickable view gets a separate listener object
 * that is handed this fragment.
 */
public class ReportDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Supplies "report_id" and "task_id". onCreateView, insertEvidence and showOverviewFragment
     * read it, so setReportArguments must be called before the view is created. A missing bundle
     * leaves reportId at 0 and every cursor null.
     */
    private Bundle reportArgs;
    TEXT_MESSAGES texts;
    /**
     * Each cursor is filled once in onCreateView. closeCursors closes every one except
     * reportCursor, and updateStatus replaces reportCursor after a status change.
     */
    private Cursor reportCursor, questionCursor, taskCursor, noteCursor, locationCursor, galleryCursor;
    TextView statusText;
    private TextView noPhotosText, priorityText;
    private HorizontalScrollView imageScroll;
    ReportDetails reportModel;
    private LinearLayout imageContainer, infoBody;
    private View rootView;
    LookupValues lookupValues;
    android.support.v4.app.FragmentActivity activity;
    /**
     * Holds the most recently built bitmap. populateImages and the three onActivityResult branches
     * overwrite it, and those branches read it when they create the new ImageView.
     */
    private Bitmap thumbnail = null;
    private RelativeLayout headerLayout;
    private int reportId;
    WebServiceClient session;
    /**
     * captureData fills and returns this same instance, which becomes reportModel. After
     * onCreateView, reportModel and capturedData are one object, so showNotesFragment and
     * showQuestionsFragment read the same data through either name.
     */
    private ReportDetails capturedData = new ReportDetails();
    /**
     * Set in onCreate. It supplies the status lifecycles that showStatusPicker filters; when it is
     * null, the picker lists no statuses.
     */
    private CLIENT client;

    /**
     * Comma-separated task status codes whose IS_FINAL is "1". It is rebuilt in onCreateView
     * before queryTasks passes it to the database query.
     */
    private String finalStatusCodes = "";

    /**
     * Fills imageContainer with one ImageView per galleryCursor row. An empty or null cursor shows
     * the "no photos" text in place of the scroll strip. Call it after galleryCursor is set;
     * otherwise it always takes the empty branch.
     */
    private void populateImages() {
        if (galleryCursor == null || galleryCursor.getCount() == 0) {
            noPhotosText.setVisibility(View.VISIBLE);
            imageScroll.setVisibility(View.GONE);
        } else {
            noPhotosText.setVisibility(View.GONE);
            imageScroll.setVisibility(View.VISIBLE);
            int i = 0;
            int count = galleryCursor.getCount();
            AppLog.error(this.getClass(), "ImagesCount " + count);
            // Walks the rows by absolute position with moveToPosition, so the loop works whatever
            // the cursor's current position is.
            while (i < count) {
                ImageView imageView = new ImageView(activity);
                // View ids run from 1 up to the row count, so that no view gets id 0.
                imageView.setId(i + 1);
                imageView.setOnClickListener(new OpenImageFragmentListener(this));
                galleryCursor.moveToPosition(i);
                String img = galleryCursor
                        .getString(galleryCursor.getColumnIndex("file_url"));
                // Only values containing "http:" or "https:" go to the remote loader; every other
                // value is treated as a local file path.
                if (img != null && (img.contains("http:") || img.contains("https:"))) {
                    // remote images are loaded through their server-side thumbnail variant
                    String imgThumb = img;
                    // The three suffix checks run one after another on the result of the previous
                    // one. "photo.jpeg" becomes "photo_THUMB.jpeg"; that result contains no
                    // ".jpg", so only one suffix is ever added. A URL with none of these
                    // extensions is loaded unchanged.
                    if (imgThumb.contains(".png")) {
                        imgThumb = imgThumb.replace(".png", "_THUMB.png");
                    }
                    if (imgThumb.contains(".jpeg")) {
                        imgThumb = imgThumb.replace(".jpeg", "_THUMB.jpeg");
                    }
                    if (imgThumb.contains(".jpg")) {
                        imgThumb = imgThumb.replace(".jpg", "_THUMB.jpg");
                    }
                    // Picasso shows the loading drawable while it fetches, falls back to the
                    // launcher icon on error, and resizes the image to the gallery dimensions
                    // before it sets it on the view.
                    com.squareup.picasso.Picasso.with(activity).load(imgThumb).placeholder(getResources()
                            .getDrawable(R.drawable.loading))
                            .error(getResources().getDrawable(R.drawable.ic_launcher))
                            .resize((int) getResources()
                                            .getDimension(R.dimen.gallery_image_width),
                                    (int) getResources().getDimension(
                                            R.dimen.gallery_image_height))
                            .into(imageView);

                } else {
                    File imgFile = new File(img);

                    // When the local file does not exist, the ImageView is still tagged and added,
                    // but it has no bitmap and no explicit layout size.
                    if (imgFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
                                .getAbsolutePath());
                        // ThumbnailUtils.extractThumbnail scales and centre-crops the decoded
                        // bitmap to exactly the gallery width and height taken from dimension
                        // resources.
                        thumbnail = ThumbnailUtils
                                .extractThumbnail(
                                        myBitmap,
                                        (int) getResources()
                                                .getDimension(
                                                        R.dimen.gallery_image_width),
                                        (int) getResources()
                                                .getDimension(
                                                        R.dimen.gallery_image_height));
                        imageView.setImageBitmap(thumbnail);
                        imageView
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        (int) getResources()
                                                .getDimension(
                                                        R.dimen.gallery_image_width),
                                        (int) getResources()
                                                .getDimension(
                                                        R.dimen.gallery_image_height)));
                    }
                }
                // The tag carries the original URL or path, not the _THUMB variant, so the click
                // listener receives the full image location.
                imageView.setTag(img);
                imageView.setPadding(5, 5, 5, 5);
                // Inserting at index i keeps the strip in the same order as the cursor rows.
                imageContainer.addView(imageView, i);
                noPhotosText.setVisibility(View.GONE);
                imageScroll.setVisibility(View.VISIBLE);
                i++;
            }
        }
    }

    /**
     * Finds and themes the fixed header, status, priority and photo views of rootView. rootView
     * and texts must already be set, and this must run before addInfoItems, which adds rows to the
     * infoBody found here.
     */
    private void bindViews() {

        // The MCSApplication colour fields are parsed with Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse, so each must be a valid colour
        // string.
        rootView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
        // The header height comes from MCSApplication.pageHeaderHeight, and the header fills the
        // full width of its parent.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MCSApplication.pageHeaderHeight);
        headerLayout.setLayoutParams(headerParams);
        statusText = (TextView) rootView.findViewById(R.id.StatusText);
        priorityText = (TextView) rootView.findViewById(R.id.PriorityText);
        imageContainer = (LinearLayout) rootView.findViewById(R.id.mw_incidentImages);
        noPhotosText = (TextView) rootView.findViewById(R.id.no_photos);
        noPhotosText.setText(texts.getMW_NO_PHOTOS());
        imageScroll = (HorizontalScrollView) rootView.findViewById(R.id.mw_horizantal_incidentImages);
        View arrow = rootView.findViewById(R.id.arrow_select_status);
        arrow.setOnClickListener(this);
        Button backBtn = (Button) rootView.findViewById(R.id.details_back_btn);
        TextView title = (TextView) rootView
                .findViewById(R.id.headerTxt);
        title.setText(texts.getMW_REPORT_DETAILS_TITLE());
        // Setting the background resource to 0 removes the button's background, so the back button
        // shows as themed text only.
        backBtn.setBackgroundResource(0);
        backBtn.setTextColor(Color.parseColor(MCSApplication.iosAppTheme));
        backBtn.setText(texts.getBACK_BUTTON());

        backBtn.setOnClickListener(this);
        statusText.setOnClickListener(this);
        infoBody = (LinearLayout) rootView.findViewById(R.id.infobody);
        ImageView actionButton = (ImageView) rootView.findViewById(R.id.locationMenuButton);
        actionButton.setColorFilter(Color.parseColor(MCSApplication.iosAppTheme));
        // The location menu button gets its own listener object; it is tinted with the same theme
        // colour as the back button text.
        actionButton.setOnClickListener(new ActionTwoClickListener(this));

        TextView photosTitle = (TextView) rootView.findViewById(R.id.PhotosTitle);
        TextView overView = (TextView) rootView.findViewById(R.id.OverViewTitle);
        TextView information = (TextView) rootView.findViewById(R.id.InformationTitle);
        TextView statusLabel = (TextView) rootView.findViewById(R.id.StatusLabel);
        TextView priorityLabel = (TextView) rootView.findViewById(R.id.PriorityLabel);
        statusLabel.setText(texts.getMW_STATUS_LABEL());
        priorityLabel.setText(texts.getPRIORITY());
        photosTitle.setText(texts.getMW_PHOTOS());
        overView.setText(texts.getMW_OVERVIEW());
        information.setText(texts.getMW_INFORMATION_LABEL());
        photosTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
        overView.setTextColor(Color.parseColor(MCSApplication.fontColour));
        information.setTextColor(Color.parseColor(MCSApplication.fontColour));
    }

    /**
     * Closes the five data cursors opened in onCreateView and is called from onStop. reportCursor
     * is not closed here; updateStatus closes and replaces it.
     */
    private void closeCursors() {
        if (questionCursor != null) {
            questionCursor.close();
        }
        if (taskCursor != null) {
            taskCursor.close();
        }
        if (noteCursor != null) {
            noteCursor.close();
        }
        if (locationCursor != null) {
            locationCursor.close();
        }
        if (galleryCursor != null) {
            galleryCursor.close();
        }
    }

    /**
     * Copies question, location, note and task rows into capturedData and returns that same
     * object. Each cursor is read forward with moveToNext from its current position. A freshly
     * returned cursor starts before the first row, so one call reads every row; a second call on
     * the same cursors adds nothing new, and the lists it sets would be empty.
     */
    private ReportDetails captureData() {
        AppLog.error(this.getClass(), "---Capture---");

        if (questionCursor != null) {
            {
                QueAns qAns;
                ArrayList<QueAns> answers = new ArrayList<QueAns>();
                // Each answer keeps the row's "_id" as its qa_id, together with the question text
                // and the answer text.
                while (questionCursor.moveToNext()) {
                    qAns = new QueAns();
                    qAns.setQa_id(questionCursor.getString(questionCursor
                            .getColumnIndex("_id")));
                    qAns.setAnswer(questionCursor.getString(questionCursor
                            .getColumnIndex("answer")));
                    qAns.setQuestion(questionCursor.getString(questionCursor
                            .getColumnIndex("question")));
                    answers.add(qAns);
                }
                capturedData.setAnswers(answers);
            }

        }

        // Only the first location row is used. The reference holds the incident location, and the
        // title and status fields hold the latitude and longitude strings; showLocationFragment
        // parses them back from these two fields.
        if (locationCursor != null && locationCursor.moveToNext()) {
            capturedData.setReference(locationCursor.getString(locationCursor
                    .getColumnIndex("incident_location")));
            capturedData.setTitle(locationCursor.getString(locationCursor
                    .getColumnIndex("incident_latitude")));
            capturedData.setStatus(locationCursor.getString(locationCursor
                    .getColumnIndex("incident_longitude")));
        }

        // A null cursor leaves the notes list unset. An empty cursor sets an empty list, which is
        // what showNotesFragment then passes on.
        if (noteCursor != null) {
            Note noteModel;
            ArrayList<Note> Notes = new ArrayList<Note>();
            AppLog.error(this.getClass(), "mNoteCurson size======>" + noteCursor
                    .getCount());
            while (noteCursor.moveToNext()) {
                noteModel = new Note();
                noteModel.setReport_id(noteCursor.getInt(noteCursor
                        .getColumnIndex("report_id")));
                noteModel.setNote_id(noteCursor.getString(noteCursor
                        .getColumnIndex("note_id")));
                noteModel.setNote_matter(noteCursor.getString(noteCursor
                        .getColumnIndex("note_matter")));
                noteModel.setNote_title(noteCursor.getString(noteCursor
                        .getColumnIndex("note_title")));
                noteModel.setNote_type(noteCursor.getString(noteCursor
                        .getColumnIndex("note_type")));
                noteModel.setNote_visibility(noteCursor.getString(noteCursor
                        .getColumnIndex("note_visibility")));
                noteModel.setCreated_on(noteCursor.getString(noteCursor
                        .getColumnIndex("created_on")));

                Notes.add(noteModel);
            }
            capturedData.setNotes(Notes);
        }

        // Every task row is mapped field by field. task_id, type and status are read as ints; the
        // other columns, category_id and lifecycle_id included, are read as strings.
        if (taskCursor != null) {
            Task taskModel;
            ArrayList<Task> Tasks = new ArrayList<Task>();
            while (taskCursor.moveToNext()) {
                taskModel = new Task();
                taskModel.setSubject(taskCursor.getString(taskCursor
                        .getColumnIndex("subject")));
                taskModel.setTask_id(taskCursor.getInt(taskCursor
                        .getColumnIndex("task_id")));
                taskModel.setTask_description(taskCursor.getString(taskCursor
                        .getColumnIndex("task_description")));
                taskModel.setType(taskCursor.getInt(taskCursor
                        .getColumnIndex("type")));
                taskModel.setActual_end(taskCursor.getString(taskCursor
                        .getColumnIndex("actual_end")));
                taskModel.setStatus(taskCursor.getInt(taskCursor
                        .getColumnIndex("status")));
                taskModel.setAddress(taskCursor.getString(taskCursor
                        .getColumnIndex("address")));
                taskModel.setForm_id(taskCursor.getString(taskCursor
                        .getColumnIndex("form_id")));
                taskModel.setCategory_id(taskCursor.getString(taskCursor.getColumnIndex("category_id")));
                taskModel.setLifecycle_id(taskCursor.getString(taskCursor.getColumnIndex("lifecycle_id")));
                Tasks.add(taskModel);
            }
            capturedData.setTasks(Tasks);
        }

        return capturedData;

    }


    /**
     * Replaces this fragment in content_frame with a QuestionnaireFragment that is given the
     * report id, the captured notes and the "Note" mode string. The transaction is added to the
     * back stack, so Back returns to this screen.
     */
    final void showNotesFragment() {
        AppLog.error(this.getClass(), "-----------Display notes fragment------------------------" +
                reportModel.getNotes());

        android.support.v4.app.FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        Fragment myFragment = (QuestionnaireFragment) Fragment
                .instantiate(activity,

                        QuestionnaireFragment.class
                                .getName());
        ((QuestionnaireFragment) myFragment).a(reportId, capturedData.getNotes(), "Note");
        ((QuestionnaireFragment) myFragment).a(MCSApplication.iosAppTheme, MCSApplication.fontColour, "MOBILE_WORKER");
        transaction.replace(R.id.content_frame, myFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Opens a map centred on the report's stored coordinates. The latitude comes from
     * reportModel's title and the longitude from its status, both as set in captureData. If either
     * is null, a "no location" message is shown.
     */
    final void showLocationFragment() {
        AppLog.error(this.getClass(), "-----------Display Location fragment------------------------");
        android.support.v4.app.FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        // The fragment found under the "MAPS" tag is only a starting value; it is overwritten
        // whenever a new map fragment is created.
        Fragment myFragment = activity
                .getSupportFragmentManager().findFragmentByTag("MAPS");
        Double latitude = 0.0, longitude = 0.0;
        if (reportModel.getTitle() != null && reportModel.getStatus() != null) {
            if (!reportModel.getTitle().equals("") && !reportModel.getStatus().equals("")) {
                // Double.parseDouble throws NumberFormatException for non-numeric text, so the
                // stored latitude and longitude must be plain decimal strings, for example "54.59"
                // and "-5.93".
                latitude = Double.parseDouble(reportModel.getTitle());
                longitude = Double.parseDouble(reportModel.getStatus());

                // The report's reference, taken from incident_location, is passed along with the
                // position and the activity. The map is registered under the "MAPS" tag that the
                // earlier lookup searches for.
                myFragment = CouncilMapFragment2.newInstance(
                        new LatLng(latitude, longitude),
                        activity,
                        reportModel.getReference());
                transaction.replace(
                        R.id.content_frame,
                        myFragment,
                        "MAPS");
                transaction.addToBackStack((String) null);
                // fragment close transition
                transaction.setTransition(8194);
                transaction.commit();
            }
        } else {
            showMessageDialog(texts
                    .getNO_LOCATION_AVAILABLE(), "");
        }

    }

    /**
     * Builds the same kind of QuestionnaireFragment as showNotesFragment, but passes the captured
     * answers and the "Questionnaries" mode string. The list is read through reportModel, which is
     * the same object as capturedData.
     */
    final void showQuestionsFragment() {
        AppLog.error(this.getClass(), "-----------Display Que and Ans fragment------------------------" +
                reportModel.getAnswers());

        android.support.v4.app.FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        android.support.v4.app.Fragment myFragment = QuestionnaireFragment
                .instantiate(activity,
                        QuestionnaireFragment.class
                                .getName());
        ((QuestionnaireFragment) myFragment).a(reportId,
                reportModel.getAnswers(), "Questionnaries");
        ((QuestionnaireFragment) myFragment).a(MCSApplication.iosAppTheme, MCSApplication.fontColour, "MOBILE_WORKER");
        transaction.replace(R.id.content_frame,
                myFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Shows a title-less dialog offering camera, gallery, video and cancel. Each button's listener
     * receives both this fragment and the dialog so that it can dismiss it.
     */
    final void  showImagePickDialog() {

        // custom dialog
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_pick_options);
        dialog.show();
        Button takePhoto = ((Button) dialog
                .findViewById(R.id.alertTakePhoto));
        Button pickFromGallery = ((Button) dialog
                .findViewById(R.id.alertPickFromGallery));
        Button recordBtn = ((Button) dialog
                .findViewById(R.id.alertRecordVideo));
        Button cancelBtn = ((Button) dialog
                .findViewById(R.id.alertCancelBtn));
        takePhoto.setText(texts.getEVIDENCE_CAMERA());
        pickFromGallery.setText(texts.getEVIDENCE_LIBRARY());
        recordBtn.setText(texts.getEVIDENCE_VIDEO());
        cancelBtn.setText(texts.getCANCEL_BUTTON());
        takePhoto.setOnClickListener(new DismissDialogThenRunListener(this, dialog));
        pickFromGallery.setOnClickListener(new DismissDialogThenActionAListener(this, dialog));
        recordBtn.setOnClickListener(new DismissDialogThenActionBListener(this, dialog));
        cancelBtn.setOnClickListener(new DismissFilterDialogListener(this, dialog));

    }

    /**
     * Request code 1 is matched in onActivityResult. No output URI is supplied, so the result
     * handler finds the photo by querying MediaStore for the most recent image.
     */
    final void takePhoto() {
        Intent cameraIntent = new Intent();
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Collects the report's evidence rows matching the "image%" mime pattern, the same pattern the
     * photo strip uses, and opens them in a QuestionnaireFragment in "evidence_docs_type" mode.
     * When there are no rows, a "no documents" message is shown.
     */
    final void showDocumentsFragment() {
        Cursor documentCursor = queryDocuments(reportId, "image%");
        ArrayList<Evidence> evidenceModels = new ArrayList<Evidence>();
        Evidence evidence;
        AppLog.error(this.getClass(), "Documents cursor size:" + documentCursor.getCount());
        // moveToFirst comes before the count check. The do-while body runs before its first
        // moveToNext, so it relies on the count being positive to read a valid first row.
        documentCursor.moveToFirst();
        if (documentCursor.getCount() > 0) {

            do {
                evidence = new Evidence();
                evidence.setFile_name(documentCursor.getString(documentCursor.getColumnIndex("file_name")));
                evidence.setFile_url(documentCursor.getString(documentCursor.getColumnIndex("file_url")));
                evidence.setMime_type(documentCursor.getString(documentCursor.getColumnIndex("mime_type")));
                evidenceModels.add(evidence);

            } while (documentCursor.moveToNext());
            android.support.v4.app.FragmentTransaction transaction = activity
                    .getSupportFragmentManager().beginTransaction();
            Fragment myFragment = (QuestionnaireFragment) Fragment
                    .instantiate(activity,
                            QuestionnaireFragment.class
                                    .getName());
            ((QuestionnaireFragment) myFragment).a(reportId, evidenceModels, "evidence_docs_type");
            ((QuestionnaireFragment) myFragment).a(MCSApplication.iosAppTheme, MCSApplication.fontColour, "MOBILE_WORKER");
            transaction.replace(R.id.content_frame, myFragment);
            transaction.addToBackStack((String) null);
            transaction.commit();


        } else {
            showMessageDialog(texts
                    .getMW_NO_DOCS_AVAILABLE(), "");
        }

    }

    /**
     * OK goes to OpenWirelessSettingsListener3 and Cancel to DismissAlertListener.
     */
    private void showNoInternetDialog() {
        showConfirmDialog(texts.getCOMMON_ALERT(),
                texts.getCOMMON_CHECK_YOUR_INTERNET(),
                new OpenWirelessSettingsListener3(this),
                new DismissAlertListener(this));

    }

    /**
     * Opens a TaskListFragment for this report. The report id is read directly from reportArgs
     * rather than from the reportId field, so the argument bundle must still be present.
     */
    final void showOverviewFragment() {
        android.support.v4.app.FragmentTransaction transaction = activity
                .getSupportFragmentManager().beginTransaction();
        Fragment myFragment = (TaskListFragment) Fragment
                .instantiate(activity,

                        TaskListFragment.class
                                .getName());
        ((TaskListFragment) myFragment).setTaskOffset(reportArgs.getInt("report_id"));
        transaction.replace(
                R.id.content_frame, myFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();

    }

    /**
     * Every query helper follows the same pattern. It takes the DatabaseManager singleton, opens
     * the database, runs one query, logs the row count, closes the database handle and returns the
     * cursor, which the caller then owns and closes.
     */
    private Cursor queryQuestions(int report_id) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();

        Cursor cursor = dba.queryReportHistory(db, report_id);
        AppLog.info(this.getClass(), "Questions COUNT===>" + cursor.getCount());
        db.close();
        return cursor;
    }

    /**
     * The task query also gets finalStatusCodes, so onCreateView must build that string before
     * this runs. task_id comes from the argument bundle.
     */
    private Cursor queryTasks(int report_id, int task_id) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();

        Cursor cursor = dba.queryTasksForReport(db, null, null, finalStatusCodes, "false", report_id, task_id);
        AppLog.info(this.getClass(), "Task COUNT===>" + cursor.getCount());
        db.close();
        return cursor;
    }

    /**
     * The file type is a mime pattern such as "image%"; rows from this cursor feed populateImages.
     */
    private Cursor queryImages(int report_id, String file_type) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();
        Cursor cursor = dba.queryReportEntry(db, report_id, file_type);
        AppLog.error(this.getClass(), "URLcount " + cursor.getCount());
        db.close();
        return cursor;
    }

    /**
     * Fills cv with the file path, file name, report id, sync_status "1", evidence type
     * "REPORT_EVI" and the given mime type, then inserts it into the evidence table. The caller
     * passes an empty ContentValues; any keys it already holds would be written as well.
     */
    private void insertEvidence(ContentValues cv, String filePath,
                                String mimeType) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();
        File file = new File(filePath);

        cv.put("file_url", filePath);
        cv.put("file_name", file.getName());
        cv.put("report_id", reportArgs.getInt("report_id"));
        cv.put("sync_status", "1");
        cv.put("evidence_type", "REPORT_EVI");
        cv.put("mime_type", mimeType);

        // insertRow's result is treated as a row id, and only a positive value counts as a
        // successful insert.
        long result = dba.insertRow(db,
                EvidenceTable.tableName, cv);

        // A successful insert marks a sync as required. onClick reads the same preference key and
        // refuses status changes while it is true.
        if (result > 0) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putBoolean("pref_is_sync_required", true);
            editor.commit();
        }
        AppLog.info(this.getClass(), "Evidence inserted row Id==>" + result);
        db.close();
    }

    /**
     * Inflates five rows from one shared layout, for questions, notes, location, documents and
     * tasks. It sets each row's icon and texts, adds the rows to infoBody, tints the rows and
     * attaches a click listener to each. bindViews must run first so that infoBody is set.
     */
    private void addInfoItems(LayoutInflater inflater, ViewGroup container) {
        View viewQuestions = inflater.inflate(R.layout.information_list_layout,
                container, false);
        View viewNotes = inflater.inflate(R.layout.information_list_layout,
                container, false);
        View viewLocation = inflater.inflate(R.layout.information_list_layout,
                container, false);
        View viewDocuments = inflater.inflate(R.layout.information_list_layout,
                container, false);
        View viewTasks = inflater.inflate(R.layout.information_list_layout,
                container, false);
        ImageView listItemIcon = (ImageView) viewQuestions
                .findViewById(R.id.list_item_icon);
        TextView listItemTitle = (TextView) viewQuestions
                .findViewById(R.id.list_item_title);
        TextView listItemDesc = (TextView) viewQuestions
                .findViewById(R.id.list_item_desc);
        RelativeLayout listItemParent = (RelativeLayout) viewQuestions
                .findViewById(R.id.list_item_parent);

        // The icon edge is 8% of the screen height, truncated to an int. For example, 1920 px
        // gives 153.6, which becomes a 153 px square.
        int width = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.08);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                width,
                width);
        listItemIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.queans_view));
        listItemTitle.setText(texts
                .getMW_QUE_AND_ANS_TITLE());
        listItemDesc
                .setText(texts.getMW_VIEW_INFO());

        ImageView listItemIconN = (ImageView) viewNotes
                .findViewById(R.id.list_item_icon);
        TextView listItemTitleN = (TextView) viewNotes
                .findViewById(R.id.list_item_title);
        TextView listItemDescN = (TextView) viewNotes
                .findViewById(R.id.list_item_desc);
        RelativeLayout listItemParentN = (RelativeLayout) viewNotes
                .findViewById(R.id.list_item_parent);
        listItemIconN

                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.notes_view));
        listItemTitleN.setText(texts
                .getMW_NOTES());
        listItemDescN
                .setText(texts.getMW_NOTES_DESC());

        ImageView listItemIconL = (ImageView) viewLocation
                .findViewById(R.id.list_item_icon);
        TextView listItemTitleL = (TextView) viewLocation
                .findViewById(R.id.list_item_title);
        TextView listItemDescL = (TextView) viewLocation
                .findViewById(R.id.list_item_desc);
        RelativeLayout listItemParentL = (RelativeLayout) viewLocation
                .findViewById(R.id.list_item_parent);
        listItemIconL

                .setImageDrawable(getResources().getDrawable(
                        R.drawable.map_view));
        listItemTitleL.setText(texts
                .getLOC_DETAILS());
        listItemDescL
                .setText(texts.getMW_LOCATION_DESC());

        //document view
        ImageView listItemIconD = (ImageView) viewDocuments
                .findViewById(R.id.list_item_icon);
        TextView listItemTitleD = (TextView) viewDocuments
                .findViewById(R.id.list_item_title);
        TextView listItemDescD = (TextView) viewDocuments
                .findViewById(R.id.list_item_desc);
        RelativeLayout listItemParentD = (RelativeLayout) viewDocuments
                .findViewById(R.id.list_item_parent);
        listItemIconD

                .setImageDrawable(getResources().getDrawable(
                        R.drawable.documents_view));
        listItemTitleD.setText(texts
                .getMW_DOCS_VIDEOS_TITLE());
        listItemDescD
                .setText(texts.getMW_DOCS_VIDEOS_DESC());


        //task view
        ImageView listItemIconT = (ImageView) viewTasks
                .findViewById(R.id.list_item_icon);
        TextView listItemTitleT = (TextView) viewTasks
                .findViewById(R.id.list_item_title);
        TextView listItemDescT = (TextView) viewTasks
                .findViewById(R.id.list_item_desc);
        RelativeLayout listItemParentT = (RelativeLayout) viewTasks
                .findViewById(R.id.list_item_parent);
        listItemIconT
                .setImageDrawable(getResources().getDrawable(R.drawable.task_icon));
        listItemTitleT.setText(texts.getMW_TASKS_TITLE());
        listItemDescT
                .setText(texts.getMW_TASKS_DESC());

        // The rows appear in this order: questions, location, documents, tasks, notes. This order
        // differs from the order in which the views were inflated.
        infoBody.addView(viewQuestions);
        infoBody.addView(viewLocation);
        infoBody.addView(viewDocuments);
        infoBody.addView(viewTasks);
        infoBody.addView(viewNotes);

        listItemIcon.setColorFilter(Color
                .parseColor(MCSApplication.iosAppTheme));
        listItemIconN.setColorFilter(Color
                .parseColor(MCSApplication.iosAppTheme));
        listItemIconL.setColorFilter(Color
                .parseColor(MCSApplication.iosAppTheme));
        listItemIconD.setColorFilter(Color
                .parseColor(MCSApplication.iosAppTheme));
        listItemIconT.setColorFilter(Color
                .parseColor(MCSApplication.iosAppTheme));
        listItemTitle.setTextColor(Color
                .parseColor(MCSApplication.iosAppTheme));
        listItemTitleN.setTextColor(Color
                .parseColor(MCSApplication.iosAppTheme));
        listItemTitleL
                .setTextColor(Color
                        .parseColor(MCSApplication.iosAppTheme));
        listItemTitleD.setTextColor(Color
                .parseColor(MCSApplication.iosAppTheme));
        listItemTitleT.setTextColor(Color
                .parseColor(MCSApplication.iosAppTheme));
        // All five icons share the same LayoutParams instance, so every icon has the same square
        // size.
        listItemIcon.setLayoutParams(iconParams);
        listItemIconN.setLayoutParams(iconParams);
        listItemIconL.setLayoutParams(iconParams);
        listItemIconD.setLayoutParams(iconParams);
        listItemIconT.setLayoutParams(iconParams);
        // Each row's parent layout, not only its icon or title, receives the tap, and each row has
        // its own listener class.
        listItemParent.setOnClickListener(new ActionOneClickListener(this));

        listItemParentN.setOnClickListener(new ReloadListener(this));

        listItemParentL.setOnClickListener(new LocationCheckListener(this));

        listItemParentD.setOnClickListener(new RefreshListener(this));
        listItemParentT.setOnClickListener(new TaskCheckListener(this));
    }

    void confirmStatusChange(View v, String lifeCycleID,
                                     String status) {

        // The prompt is a fixed English string, not taken from texts. OK passes the view, target
        // status and lifecycle id to StatusChoiceListener.
        showConfirmDialog(texts.getCOMMON_ALERT(),
                "Do you want to change Report Status.",
                new StatusChoiceListener(this, v, status, lifeCycleID),
                new DismissPromptListener(this));
    }

    /**
     * Finds the STATUS lookup entry whose code matches statusCode, ignoring case, and shows its
     * value in that entry's colour. For example, a code of "open" matches an entry with code
     * "OPEN". Without a match the label is set to "" in black.
     */
    private void setStatusLabel(String statusCode, LookupValues lookupValues) {
        String statusText = "";
        String colorCode = "#000000";

        if (lookupValues != null && lookupValues.getLOV_VALUES().getSTATUS() != null) {
            for (int i = 0; i < lookupValues.getLOV_VALUES().getSTATUS().size(); i++) {
                if (lookupValues.getLOV_VALUES().getSTATUS().get(i).getCODE()
                        .equalsIgnoreCase(statusCode)) {
                    statusText = lookupValues.getLOV_VALUES().getSTATUS().get(i)
                            .getVALUE();
                    // An entry without a colour code falls back to black, so Color.parseColor
                    // always receives a string.
                    if (lookupValues.getLOV_VALUES().getSTATUS().get(i).getCOLOR_CODE() != null) {
                        colorCode = lookupValues.getLOV_VALUES().getSTATUS().get(i).getCOLOR_CODE();

                    } else {
                        colorCode = "#000000";
                    }

                    // The search stops at the first match, so if two entries have the same code,
                    // the earlier one wins.
                    break;
                }
            }
        }
        if (statusText != null) {
            this.statusText.setText(statusText);
            this.statusText.setTextColor(Color.parseColor(colorCode));

        } else {
            this.statusText.setText("");
        }
    }

    /**
     * Shows a one-button alert. The OK listener receives isDataChange; callers pass "" for plain
     * notices, "1" for the sync notice from onClick, and the is_final flag from updateStatus.
     */
    void showMessageDialog(String message, final String isDataChange) {
        new AlertDialog.Builder(activity)
                .setTitle(texts.getCOMMON_ALERT())
                .setMessage(message)
                .setPositiveButton(texts.getOK_BUTTON(),
                        new ConfirmStatusListener(this, isDataChange)).show();
    }

    /**
     * Applies a chosen status locally and then reports it. When is_final is "1", the report rows
     * are deleted. Otherwise, the report's status is updated and its is_final column is set to
     * "false". reportCursor is then reopened and the message is shown.
     */
    void updateStatus(String report_id, final String status,
                              final String message, String is_final) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();
        AppLog.error(this.getClass(), "isFinal:" + is_final);

        // is_final must be non-null; it is compared with equals and must be exactly "1" to take
        // the delete branch.
        if (is_final.equals("1")) {
            AppLog.error(this.getClass(), "isFinal:" + is_final);

            dba.deleteReports(db, report_id, null);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("status", status);
            cv.put("is_final", "false");
            dba.updateReport(db, cv, report_id);
        }

        db.close();
        // reportCursor must already be open, which it is once onCreateView ran with arguments. It
        // is replaced so that a later status tap reads the updated row.
        reportCursor.close();
        reportCursor = queryReportStatus(reportId);
        showMessageDialog(message, is_final);

    }

    /**
     * Returns the report's notes cursor, following the same open, query, close pattern as the
     * other helpers.
     */
    private Cursor queryNotes(int report_id) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();
        Cursor cursor = dba.getNotes(db, report_id);
        AppLog.info(this.getClass(), "Notes COUNT===>" + cursor.getCount());
        db.close();
        return cursor;
    }

    /**
     * Runs DatabaseManager's queryReportStatus with a mime pattern. That database method is
     * separate from this fragment's own queryReportStatus, which calls queryMrReportById.
     */
    private Cursor queryDocuments(int report_id, String mime_type) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();

        Cursor cursor = dba.queryReportStatus(db, report_id, mime_type);
        AppLog.error(this.getClass(), "URLcount " + cursor.getCount());
        db.close();
        return cursor;
    }

    /**
     * Works like setStatusLabel, but searches the PRIORITY lookup list. It shows the matching
     * value in the entry's colour, or "" in black when nothing matches.
     */
    private void setPriorityLabel(String priorityCode,
                                  LookupValues lookupValues) {
        String priorityText = "";
        String colorCode = "#000000";

        if (lookupValues != null && lookupValues.getLOV_VALUES().getPRIORITY() != null) {
            for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {
                AppLog.error(this.getClass(), "");

                if (lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCODE()
                        .equalsIgnoreCase(priorityCode)) {
                    priorityText = lookupValues.getLOV_VALUES().getPRIORITY().get(i)
                            .getVALUE();
                    if (lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCOLOR_CODE() != null) {
                        colorCode = lookupValues.getLOV_VALUES().getPRIORITY().get(i).getCOLOR_CODE();

                    } else {
                        colorCode = "#000000";
                    }

                    break;
                }
            }
        }
        if (priorityText != null) {
            this.priorityText.setText(priorityText);
            this.priorityText.setTextColor(Color.parseColor(colorCode));


        } else {
            this.priorityText.setText("");

        }
    }

    /**
     * The report details row supplies incident_location, incident_latitude and incident_longitude
     * for captureData.
     */
    private Cursor queryLocation(int report_id) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();
        Cursor cursor = dba.queryReportDetails(db, report_id);
        AppLog.info(this.getClass(), "Location COUNT===>" + cursor.getCount());
        db.close();
        return cursor;
    }

    /**
     * Returns the report row, whose status, priority, lifecycle_id and report_id columns drive the
     * labels and the status picker.
     */
    private Cursor queryReportStatus(int report_id) {

        DatabaseManager dba = DatabaseManager
                .getInstance(activity);
        SQLiteDatabase db = dba.openWritableDatabase();
        Cursor cursor = dba.queryMrReportById(db, report_id);
        AppLog.error(this.getClass(), "URLcount " + cursor.getCount());
        db.close();
        return cursor;
    }

    /**
     * Request code 19 is matched in onActivityResult. The extras ask the recorder for a 10-second
     * limit and quality 0, which is the low-quality setting of EXTRA_VIDEO_QUALITY.
     */
    public void recordVideo() {
        Intent recordIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        recordIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        recordIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

        startActivityForResult(recordIntent, 19);
    }


    /**
     * The order of steps here matters. finalStatusCodes is built before queryTasks. bindViews runs
     * before addInfoItems. The four cursors are opened before captureData copies them, and
     * galleryCursor is opened before populateImages. lookupValues must be non-null, because the
     * TASK_STATUS loop reads it without a check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();

        AppUtils.hideKeyboard(activity, rootView);

        // The drawer is looked up in the host activity, so the activity layout must contain
        // R.id.drawer_layout.
        DrawerLayout page = (DrawerLayout) activity
                .findViewById(R.id.drawer_layout);
        // The navigation drawer is locked closed on this screen; onResume() applies the same lock again.
        page.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.rootView = inflater.inflate(R.layout.mw_report_details_layout,
                container, false);
        LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
        ViewTypefaceHelper.applyTypeface(parentLayout);

        // comma-separated codes of the final task statuses
        finalStatusCodes = "";
        // Example: task statuses "A " with IS_FINAL "1", "B" with "0" and "C" with "1" give "A,C,"
        // after trimming each code. The check that follows removes the trailing comma, leaving
        // "A,C".
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {

            String isFinal = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL();

            if (isFinal.equals("1")) {
                finalStatusCodes += lookupValues.getLOV_VALUES()
                        .getTASK_STATUS().get(i).getCODE().trim() + ",";
            }

        }

        if (finalStatusCodes.endsWith(",")) {
            finalStatusCodes = finalStatusCodes.substring(0, finalStatusCodes.length() - 1);
        }

        bindViews();
        addInfoItems(inflater, container);
        // Without an argument bundle, every cursor stays null. The strip then shows "no photos",
        // the labels keep their layout text and reportId stays 0.
        if (reportArgs != null) {
            reportId = reportArgs.getInt("report_id");

            int task_id = reportArgs.getInt("task_id");
            questionCursor = queryQuestions(reportId);
            taskCursor = queryTasks(reportId, task_id);
            noteCursor = queryNotes(reportId);
            locationCursor = queryLocation(reportId);
            // captureData consumes the four cursors opened just before it; galleryCursor and
            // reportCursor are opened afterwards and are not part of the model.
            reportModel = captureData();
            galleryCursor = queryImages(reportId, "image%");
            reportCursor = queryReportStatus(reportId);
        }
        populateImages();

        // Only the first report row is read, and it sets both labels from the current lookup
        // values.
        if (reportCursor != null && reportCursor.getCount() > 0) {
            AppLog.error(this.getClass(), "mReportCursor count:" + reportCursor.getCount());
            reportCursor.moveToFirst();
            String statusCode = reportCursor.getString(reportCursor.getColumnIndex("status"));
            String priority = reportCursor.getString(reportCursor.getColumnIndex("priority"));

            setStatusLabel(statusCode, lookupValues);
            setPriorityLabel(priority, lookupValues);
        }

        // The activity's search field and top bar are hidden while this screen is created. Nothing
        // in this fragment makes them visible again.
        activity.findViewById(R.id.searchField).setVisibility(View.GONE);
        activity.findViewById(R.id.topbar_headerLayout).setVisibility(View.GONE);

        AppLog.error(this.getClass(),
                "====Total Time====" + (System.currentTimeMillis() - startTime));

        return rootView;

    }

    /**
     * Request code 3 is handled by the gallery branch of onActivityResult, which expects the
     * picked image's content URI in the result data.
     */
    public void pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 3);
    }

    /**
     * Handles three request codes: 1 for the camera, 19 for video and 3 for the gallery. Each
     * successful branch finds a file path, stores it with insertEvidence and appends a thumbnail
     * view. A branch returns early without inserting anything when no path was found.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        AppLog.error(this.getClass(), "===onActivityResult===");
        String filePath = null;
        // Request code 1 comes from takePhoto. Other result codes for this request are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // The values start empty; insertEvidence adds every column.
            ContentValues values = new ContentValues();
            String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA
            };

            ContentResolver cr = activity.getContentResolver();
            // Only images taken up to the current time qualify. Sorting by DATE_TAKEN descending
            // and reading the first row selects the newest of them.
            String selection = MediaStore.Images.Media.DATE_TAKEN + " <= ?";
            String[] selectionArgs = {System.currentTimeMillis() + ""
            };

            // the camera result is the most recently taken image
            Cursor photoCursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, selectionArgs, projection[1] + " DESC");
            if (photoCursor.moveToFirst()) {

                // Index 2 is the DATA column in the projection above, which holds the image's file
                // path.
                String image_path = photoCursor.getString(2);
                AppLog.error(this.getClass(), "Path===" + image_path);
                filePath = image_path;
                File imgFile = new File(filePath);

                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
                            .getAbsolutePath());
                    thumbnail = ThumbnailUtils
                            .extractThumbnail(
                                    myBitmap,
                                    (int) getResources()
                                            .getDimension(
                                                    R.dimen.gallery_image_width),
                                    (int) getResources()
                                            .getDimension(
                                                    R.dimen.gallery_image_height));

                }

            }

            photoCursor.close();
            // With no MediaStore match, filePath stays null and the method returns before any
            // evidence row or view is created.
            if (filePath == null) {
                return;
            }
            insertEvidence(values, filePath, "image/*");

            // The new view takes whatever bitmap is currently in thumbnail. It is tagged with the
            // file path and appended at the end of the strip.
            ImageView imageView = new ImageView(activity);
            imageView.setImageBitmap(thumbnail);
            imageView.setPadding(5, 5, 5, 5);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(
                            R.dimen.gallery_image_width),
                    (int) getResources().getDimension(
                            R.dimen.gallery_image_height)));

            imageView.setTag(filePath);
            imageView
                    .setOnClickListener(new OpenTaggedFragmentListener(this));
            imageContainer.addView(imageView);
            noPhotosText.setVisibility(View.GONE);
            imageScroll.setVisibility(View.VISIBLE);
        }

        // Request code 19 comes from recordVideo.
        if (requestCode == 19) {
            // RESULT_CANCELED does nothing, and only RESULT_OK records the video.
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    break; // Canceled.
                case Activity.RESULT_OK:
                    // On RESULT_OK the intent must be non-null, because its data URI is read
                    // without a null check.
                    Uri videoUri = data.getData();
                    if (videoUri != null) {
                        ContentValues values = new ContentValues();
                        // The projection uses image column names, and the video URI is queried
                        // with it; index 2 is read as the file path.
                        String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA
                        };

                        ContentResolver cr = activity
                                .getContentResolver();
                        Cursor videoCursor = cr.query(
                                videoUri, projection,
                                null, null, projection[1] + " DESC");

                        if (videoCursor.moveToFirst()) {

                            String video_path = videoCursor.getString(2);
                            filePath = video_path;
                            // The thumbnail is generated from the video file itself, in MINI_KIND
                            // size. For video it is not cropped to the gallery dimensions, though
                            // the ImageView itself is given those dimensions.
                            thumbnail = ThumbnailUtils
                                    .createVideoThumbnail(
                                            filePath,
                                            MediaStore.Video.Thumbnails.MINI_KIND);
                        }
                        videoCursor.close();
                        // If the cursor had no row, nothing is inserted and the method returns.
                        if (filePath == null) {
                            return;
                        }
                        insertEvidence(values, filePath, "video/*");

                        ImageView imageView = new ImageView(activity);
                        imageView.setImageBitmap(thumbnail);
                        imageView.setPadding(5, 5, 5, 5);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(
                                        R.dimen.gallery_image_width),
                                (int) getResources().getDimension(
                                        R.dimen.gallery_image_height)));
                        imageView.setTag(filePath);
                        imageView
                                .setOnClickListener(new OpenTaggedFragmentListener(this));
                        imageContainer.addView(imageView);
                        noPhotosText.setVisibility(View.GONE);
                        imageScroll.setVisibility(View.VISIBLE);

                    }
                    break;
            }

        }
        // For a gallery pick, a cancel clears thumbnail, and RESULT_OK reads the path of the
        // picked content URI.
        if (requestCode == 3) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    thumbnail = null;
                    break; // Canceled.
                case Activity.RESULT_OK:
                    Uri imgUri = data.getData();

                    ContentResolver cr = activity
                            .getContentResolver();
                    if (imgUri != null) {
                        ContentValues values = new ContentValues();
                        String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA
                        };

                        // The picked URI identifies a single item, so the sort order has no effect
                        // on which row comes first.
                        Cursor photoCursor = cr.query(
                                imgUri, projection, null, null, projection[1] + " DESC");

                        if (photoCursor.moveToFirst()) {

                            String image_path = photoCursor.getString(2);
                            AppLog.error(this.getClass(), "Path===" + image_path);
                            filePath = image_path;
                            File imgFile = new File(filePath);

                            if (imgFile.exists()) {
                                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
                                        .getAbsolutePath());
                                thumbnail = ThumbnailUtils
                                        .extractThumbnail(
                                                myBitmap,
                                                (int) getResources()
                                                        .getDimension(
                                                                R.dimen.gallery_image_width),
                                                (int) getResources()
                                                        .getDimension(
                                                                R.dimen.gallery_image_height));

                            }

                        }

                        photoCursor.close();
                        if (filePath == null) {
                            return;
                        }
                        insertEvidence(values, filePath, "image/*");

                        ImageView imageView = new ImageView(activity);
                        imageView.setImageBitmap(thumbnail);
                        imageView.setPadding(5, 5, 5, 5);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) getResources().getDimension(
                                        R.dimen.gallery_image_width),
                                (int) getResources().getDimension(
                                        R.dimen.gallery_image_height)));

                        imageView.setTag(filePath);
                        // Picked images get a different click listener class from camera photos
                        // and videos; each receives the tagged file path through the view.
                        imageView.setOnClickListener(new OpenTaggedContentListener(this));
                        imageContainer.addView(imageView);
                        noPhotosText.setVisibility(View.GONE);
                        imageScroll.setVisibility(View.VISIBLE);

                    }
                    break;
            }

        }

    }

    /**
     * The support FragmentActivity is stored here because onCreate and onCreateView use it.
     * Android calls onAttach before both, and the cast requires the host to be a FragmentActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (android.support.v4.app.FragmentActivity) activity;

    }

    /**
     * Loads the text strings, lookup values, web service client and client configuration, all of
     * which onCreateView and the dialogs need before the view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.texts = AppUtils.getTextMessages(activity);
        this.lookupValues = AppUtils.getLookupValues(activity);
        session = new WebServiceClient(activity);
        // When AppUtils returns no lookup values, they are loaded from files. The path is the app
        // files directory, then the PrefKeys.secretKeyK folder, then the lower-cased language
        // code, ending with a slash.
        if (lookupValues == null) {
            DataFileLoader fLoader = new DataFileLoader(activity);
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(activity);
            AppLog.error(ThemeLoader.class,
                    "-----filepath-----"
                            + AppUtils.getFilesDirectory(activity) + "/"
                            + PrefKeys.secretKeyK
                            + "/"
                            + AppUtils.getLanguageCode(activity)
                            .toLowerCase() + "/");
            lookupValues = fLoader
                    .loadLookupValues(AppUtils.getFilesDirectory(activity)
                            + "/" + PrefKeys.secretKeyK + "/"
                            + AppUtils.getLanguageCode(activity).toLowerCase()
                            + "/");
        }

        this.client = AppUtils.getClient(activity);
    }

    /**
     * Lists the statuses reachable from statusCode and shows them in a dialog; choosing one goes
     * to ItemSelectedListener with the report id, the current status and the dialog. The report_id
     * passed in is a string, read from the report cursor.
     */
    public void showStatusPicker(final String statusCode,
                                 final TextView tv, String lifeCycleID, final String report_id) {

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.list_search_layout);
        // The dialog title is a fixed English string, not taken from texts.
        dialog.setTitle("Select Status");

        ListView lv = (ListView) dialog.findViewById(R.id.listview);
        ArrayList<STATUS> statusList = new ArrayList<STATUS>();
        statusList.clear();

        // statuses reachable from the current one in the report's lifecycle
        if (client != null) {
            List<STATUS_LIFECYCLE> mStatusLifeCycleList = client
                    .getSTATUS_LIFECYCLES();

            for (int i = 0; i < mStatusLifeCycleList.size(); i++) {
                AppLog.error(this.getClass(), "status type:" + mStatusLifeCycleList.get(i).getTYPE());
                AppLog.error(this.getClass(), "lifecycle id:" + mStatusLifeCycleList.get(i).getLIFECYCLE_ID());

                // Only lifecycle entries of TYPE "1" whose LIFECYCLE_ID matches, ignoring case,
                // are searched.
                if (mStatusLifeCycleList.get(i).getTYPE().equalsIgnoreCase("1")) {
                    if (mStatusLifeCycleList.get(i).getLIFECYCLE_ID()
                            .equalsIgnoreCase(lifeCycleID)) {
                        for (int j = 0; j < mStatusLifeCycleList.get(i)
                                .getLIFECYCLES().size(); j++) {
                            AppLog.error(this.getClass(), "" + mStatusLifeCycleList
                                    .get(i).getLIFECYCLES().get(j)
                                    .getFROM_STATUS());

                            // Within the matching lifecycle, each transition that starts from the
                            // current status contributes its target codes. Example: if the current
                            // status is "NEW" and there is a transition from "NEW" to targets
                            // "WIP" and "DONE", both lookup entries are added, in target order.
                            if (mStatusLifeCycleList.get(i).getLIFECYCLES()
                                    .get(j).getFROM_STATUS()
                                    .equalsIgnoreCase(statusCode)) {

                                for (int k = 0; k < mStatusLifeCycleList.get(i)
                                        .getLIFECYCLES().get(j)
                                        .getTO_STATUS().size(); k++) {

                                    // Each target code is resolved against the STATUS lookup list,
                                    // so a target with no lookup entry is dropped, and a code
                                    // listed by two transitions appears twice.
                                    for (int l = 0; l < lookupValues
                                            .getLOV_VALUES().getSTATUS().size(); l++) {
                                        if (mStatusLifeCycleList.get(i)
                                                .getLIFECYCLES().get(j)
                                                .getTO_STATUS().get(k)
                                                .equalsIgnoreCase(
                                                        lookupValues
                                                                .getLOV_VALUES()
                                                                .getSTATUS().get(l)
                                                                .getCODE())) {

                                            statusList
                                                    .add(lookupValues
                                                            .getLOV_VALUES()
                                                            .getSTATUS().get(l));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // The picker shows each status's display value, in the same order as statusList.
        final String[] array = new String[statusList.size()];

        for (int i = 0; i < array.length; i++) {

            array[i] = statusList.get(i).getVALUE();
            AppLog.error(this.getClass(), "" + array[i]);

        }

        // With no reachable statuses, the dialog still opens, but its list has no adapter and no
        // click listener. A null statusCode or lifeCycleID leads here, because
        // equalsIgnoreCase(null) is false.
        if (array.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                    R.layout.customtextview_layout,
                    R.id.textview_list_item, array);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new ItemSelectedListener(this,
                    report_id, statusCode, dialog));
        }

        dialog.show();
    }

    /**
     * Shows a two-button alert whose OK and Cancel labels come from texts; the caller supplies
     * both listeners.
     */
    public void showConfirmDialog(String title, String message,
                                  DialogInterface.OnClickListener onConfirm,
                                  DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(activity).setTitle(title)
                .setMessage(message)
                .setPositiveButton(texts.getOK_BUTTON(), onConfirm)
                .setNegativeButton(texts.getCANCEL_BUTTON(), onCancel)

                .show();
    }

    /**
     * The bundle must contain "report_id" and may contain "task_id"; Bundle.getInt returns 0 for a
     * missing key.
     */
    public void setReportArguments(Bundle args) {
        this.reportArgs = args;
    }

    /**
     * Cursors close when the fragment stops. onCreateView reopens them when the view is rebuilt,
     * for example after returning from the back stack.
     */
    @Override
    public void onStop() {
        super.onStop();
        closeCursors();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

        // The back button pops this fragment at once. The status text and the arrow share one
        // branch.
        switch (v.getId()) {
            case R.id.details_back_btn:
                activity.getSupportFragmentManager().popBackStackImmediate();
                break;


            case R.id.StatusText:
            case R.id.arrow_select_status:
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(activity);
                boolean isSyncRequired = prefs.getBoolean("pref_is_sync_required", false);

                // The network check comes first. Offline, the no-internet dialog is shown even
                // when a sync is pending. Online with a pending sync, the sync message is shown
                // with isDataChange "1". Only when online with no pending sync does the picker
                // open.
                if (!AppUtils.isNetworkAvailable(activity) || isSyncRequired) {
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        showNoInternetDialog();
                    } else {
                        showMessageDialog(texts.getMW_SYNC_ON_SR_STATUS_CHANGE(), "1");
                    }
                } else {
                    AppLog.error(this.getClass(), "====Status is clicked====");
                    String statusCode = null;
                    String lifeCycleID = null;
                    String report_id = null;
                    // The status, lifecycle id and report id come from the first report row. If
                    // the cursor is null or empty, all three stay null and the picker opens empty.
                    if (reportCursor != null && reportCursor.getCount() > 0) {
                        reportCursor.moveToFirst();
                        statusCode = reportCursor.getString(reportCursor.getColumnIndex("status"));
                        lifeCycleID = reportCursor.getString(reportCursor.getColumnIndex("lifecycle_id"));
                        report_id = reportCursor.getString(reportCursor.getColumnIndex("report_id"));
                        AppLog.error(this.getClass(), "====Status is clicked=statusCode===" + statusCode);
                        AppLog.error(this.getClass(), "====Status is clicked=lifeCycleID===" + lifeCycleID);
                    }

                    showStatusPicker(statusCode, statusText, lifeCycleID,
                            report_id);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Locks the drawer closed again each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        DrawerLayout page = (DrawerLayout) activity
                .findViewById(R.id.drawer_layout);
        page.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
