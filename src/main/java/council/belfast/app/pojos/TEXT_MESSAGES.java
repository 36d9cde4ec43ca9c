/*
 * Holds a flat set of named text strings, one private String field per key, read and written
 * through plain get/set pairs with no logic between them. No field has an initializer, so every
 * slot is null until its setter runs, and a getter for a key that was never filled returns null.
 * Fields and accessors appear in no fixed order, and many fields are declared after the methods
 * that use them; Java allows this because a field's scope is the whole class body. All state is
 * String, so a filled instance can be written out and read back whole through default Java
 * serialization.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Serializable is satisfied by the state alone, because every instance field is a String and
 * String is itself Serializable; default serialization writes each slot, nulls included, since the
 * class has no custom writeObject or readObject. No serialVersionUID is declared, so the stream
 * identity is computed from the class's members. Adding, removing or renaming a field or accessor
 * therefore causes bytes written by the earlier shape to fail with InvalidClassException. With no
 * constructor written, the compiler's public no-arg constructor is the only one, and it yields an
 * instance with every field null.
 */
public class TEXT_MESSAGES implements Serializable{
    /**
     * These slots have no accessors beside them; their getters and setters sit much lower in the
     * class. Until a setter runs they hold null, so display code that reads a key the loading step
     * did not supply must handle null itself.
     */
    private String ALREADY_REGISTERED_MSG;
    private String FG_PASS_MESSAGE;
    private String FORGOT_PASS_EMAIL;
    private String CHANGE_LOCATION;
    private String DELETE_REPORT_CONFIRM;
    private String CANCEL_REP_MSG;
    private String SUBMIT_REPORT_INFO;
    private String ADD_EMAIL_MSG;
    private String IS_DEEMED_TEXT;
    private String ACTIVITY_UPDATING_REPORTS;
    private String DRAFT_DELETE_ALERT;
    private String SUBMIT_SUCCESS_TITLE;
    private String PR_NOT_INDICATED_TEXT;
    private String CONTACT_INFO_MISSING;
    private String SYNC_SUCCESS;
    /**
     * Stored as an ordinary String like the display texts around it; this class never compiles,
     * checks or caches it. A caller that turns it into a java.util.regex.Pattern therefore gets a
     * NullPointerException while it is unset and a PatternSyntaxException if the text is
     * malformed.
     */
    private String EMAIL_REGEX;
    private String ERROR_MAX_LENGTH_REACHED;
    /**
     * Kept apart from DONE_BUTTON further down. No code here links the two slots, so setting one
     * leaves the other unchanged, and the caller decides which one to read.
     */
    private String DONE_BUTTON_CY;
    private String KEYBOARD_DONE;
    private String PRODUCT_VIEW_ORDER;
    private String REP_EVIDENCE;
    private String HOME_VIEW_TITLE;
    private String ZIP_UPDATE_ALERT_BODY;
    private String MAP_FETCH_LOCATION_DETAILS;
    private String REGISTER_VIEW_LOGIN;
    private String ZIP_NO_UPDATE_ALERT_BODY;
    private String CONTACT_INFO_MISSING_WAIT;
    private String VIEW_INT_MAP;
    private String MESSAGES_VIEW_TITLE;
    private String COMMON_ALERT_LOGIN_REQUIRED;
    private String COMMON_CALL_BODY;
    private String COMMON_CALL_TITLE;
    private String COUNCIL_MAP_ITEM_ROW;
    private String EDIT_LOCATION;
    private String FEATURES_VIEW_TITLE;
    private String FG_PWD_HEADER_TEXT;
    private String FORGOT_PAGE_TITLE;
    private String INCIDENT_DATE_LABEL;
    private String LOC_DETAILS;
    private String LOC_MAP;
    private String LOGIN_BUTTON_TITLE;
    private String LOGIN_FAILED_ALERT_BODY;
    private String LOGIN_FORGET_BUTTON;
    private String LOGIN_LOGIN_BUTTON;
    private String LOGIN_PASSWORD_TITLE;
    private String LOGIN_TITLE;
    private String LOGIN_USERNAME_TITLE;
    private String LOGIN_VALIDATING;
    private String MAPS_SHOW_NEARBY;
    private String MAP_SHOW_WMSOVERLAY;
    private String MAP_VIEW_HEADER_DESCRIPTION;
    private String MAP_VIEW_HEADER_TITLE;
    private String MAP_VIEW_OPTION_HYBRID;
    private String MAP_VIEW_OPTION_SATELLITE;
    private String MAP_VIEW_OPTION_STANDARD;
    private String MAP_VIEW_SIDEBAR_HELP_TEXT;
    private String MESSAGES_LOGIN_ALERT_BODY;
    private String MORE_VIEW_TITLE;
    private String NEAR_BY_DIRECTIONS;
    private String NO_DRAFTS;
    private String NO_LOC_MAP;
    private String NO_URL_FOUND;
    private String PRIORITY;
    private String PROGRESS_CATEGORY;
    private String REGION_SELECTION_MESSAGE_TITLE;
    private String REGISTER_SUCCESS;
    private String REGISTER_VIEW_CHANGE_EMAIL;
    private String SUBMIT_REPORT;

    /**
     * Shares the String type of the text slots. Its setter and getter near the end of the class
     * store and return it unchanged, with no parsing or range check in this class.
     */
    private String AUTOROUTEMAXLIMIT;

    /**
     * From here, most keys are grouped as getter, then setter, then field declaration. The getter
     * compiles even though its field is declared below it, because field scope covers the whole
     * class body.
     */
    public String getMW_REPORT_DETAILS_TITLE() {
        return MW_REPORT_DETAILS_TITLE;
    }

    /**
     * The parameter has the same name as the field and hides it inside the method, so the this.
     * qualifier is what sends the value to the instance. Without it, the line would assign the
     * parameter to itself and the field would stay null. The other setters repeat this pattern.
     */
    public void setMW_REPORT_DETAILS_TITLE(String MW_REPORT_DETAILS_TITLE) {
        this.MW_REPORT_DETAILS_TITLE = MW_REPORT_DETAILS_TITLE;
    }

    /**
     * Like the other slots, this field plays no part in equality. equals and hashCode are
     * inherited from Object, so two instances holding identical text compare unequal unless they
     * are the same object, and sets or map keys built from instances work by identity.
     */
    private String MW_REPORT_DETAILS_TITLE;

    public String getMW_NO_CONTACT_DETAILS() {
        return MW_NO_CONTACT_DETAILS;
    }

    /**
     * A second call overwrites the first, so the last write wins. Passing null clears the slot,
     * and the next getter call returns null. For example, after setMW_NO_CONTACT_DETAILS is called
     * with some text and then with null, getMW_NO_CONTACT_DETAILS returns null.
     */
    public void setMW_NO_CONTACT_DETAILS(String MW_NO_CONTACT_DETAILS) {
        this.MW_NO_CONTACT_DETAILS = MW_NO_CONTACT_DETAILS;
    }

    private String MW_NO_CONTACT_DETAILS;

    /**
     * Strings are immutable, so returning the stored reference lets no caller change the text held
     * here; only the setter can replace it.
     */
    public String getMW_ADD_NOTE_ERROR() {
        return MW_ADD_NOTE_ERROR;
    }

    public void setMW_ADD_NOTE_ERROR(String MW_ADD_NOTE_ERROR) {
        this.MW_ADD_NOTE_ERROR = MW_ADD_NOTE_ERROR;
    }

    private String MW_ADD_NOTE_ERROR;

    /**
     * No field is volatile and no accessor is synchronized. Text written on one thread is
     * guaranteed to be seen on another only if the instance is handed over through a
     * happens-before edge, such as a synchronized block, a volatile write or a concurrent
     * collection.
     */
    public String getMW_TASK_PLANNING() {
        return MW_TASK_PLANNING;
    }

    public void setMW_TASK_PLANNING(String MW_TASK_PLANNING) {
        this.MW_TASK_PLANNING = MW_TASK_PLANNING;
    }

    private String MW_TASK_PLANNING;

    /**
     * Under java.beans introspection, a name whose first two letters are capitals keeps its case.
     * This get/set pair therefore forms a property named exactly like the field,
     * MW_INFORMATION_LABEL, not a lower-cased form.
     */
    public String getMW_INFORMATION_LABEL() {
        return MW_INFORMATION_LABEL;
    }

    public void setMW_INFORMATION_LABEL(String MW_INFORMATION_LABEL) {
        this.MW_INFORMATION_LABEL = MW_INFORMATION_LABEL;
    }

    private String MW_INFORMATION_LABEL;
    /**
     * A bean property needs getter and setter names that match character for character. Renaming
     * only one of this pair would split it into a read-only property and a write-only one.
     */
    public String getMW_SIGN_CLEAR() {
        return MW_SIGN_CLEAR;
    }

    public void setMW_SIGN_CLEAR(String MW_SIGN_CLEAR) {
        this.MW_SIGN_CLEAR = MW_SIGN_CLEAR;
    }

    private String MW_SIGN_CLEAR;
    public String getMW_ADD_NOTE_SUCCESSFUL() {
        return MW_ADD_NOTE_SUCCESSFUL;
    }

    public void setMW_ADD_NOTE_SUCCESSFUL(String MW_ADD_NOTE_SUCCESSFUL) {
        this.MW_ADD_NOTE_SUCCESSFUL = MW_ADD_NOTE_SUCCESSFUL;
    }

    private String MW_ADD_NOTE_SUCCESSFUL;
    public String getMW_REJECT_REPORT_ALERT() {
        return MW_REJECT_REPORT_ALERT;
    }

    public void setMW_REJECT_REPORT_ALERT(String MW_REJECT_REPORT_ALERT) {
        this.MW_REJECT_REPORT_ALERT = MW_REJECT_REPORT_ALERT;
    }

    private String MW_REJECT_REPORT_ALERT;
    public String getMW_ADD_NOTE_CONTENT_HINT() {
        return MW_ADD_NOTE_CONTENT_HINT;
    }

    public void setMW_ADD_NOTE_CONTENT_HINT(String MW_ADD_NOTE_CONTENT_HINT) {
        this.MW_ADD_NOTE_CONTENT_HINT = MW_ADD_NOTE_CONTENT_HINT;
    }

    private String MW_ADD_NOTE_CONTENT_HINT;
    public String getMW_ADD_NOTE_TITLE_DESC() {
        return MW_ADD_NOTE_TITLE_DESC;
    }

    public void setMW_ADD_NOTE_TITLE_DESC(String MW_ADD_NOTE_TITLE_DESC) {
        this.MW_ADD_NOTE_TITLE_DESC = MW_ADD_NOTE_TITLE_DESC;
    }

    private String MW_ADD_NOTE_TITLE_DESC;
    public String getMW_NO_TASKS() {
        return MW_NO_TASKS;
    }

    public void setMW_NO_TASKS(String MW_NO_TASKS) {
        this.MW_NO_TASKS = MW_NO_TASKS;
    }

    private String MW_NO_TASKS;

    /**
     * The getter returns the slot as stored, with no trimming or fallback text, so an empty string
     * set here comes back empty rather than null.
     */
    public String getMW_SAVE() {
        return MW_SAVE;
    }

    public void setMW_SAVE(String MW_SAVE) {
        this.MW_SAVE = MW_SAVE;
    }

    private String MW_SAVE;
    public String getMW_DIRECTIONS() {
        return MW_DIRECTIONS;
    }

    public void setMW_DIRECTIONS(String MW_DIRECTIONS) {
        this.MW_DIRECTIONS = MW_DIRECTIONS;
    }

    private String MW_DIRECTIONS;
    public String getMW_STATUS_LABEL() {
        return MW_STATUS_LABEL;
    }

    public void setMW_STATUS_LABEL(String MW_STATUS_LABEL) {
        this.MW_STATUS_LABEL = MW_STATUS_LABEL;
    }

    private String MW_STATUS_LABEL;
    public String getMW_TOTAL_NO_OF_SERVICE_REQUESTS() {
        return MW_TOTAL_NO_OF_SERVICE_REQUESTS;
    }

    public void setMW_TOTAL_NO_OF_SERVICE_REQUESTS(String MW_TOTAL_NO_OF_SERVICE_REQUESTS) {
        this.MW_TOTAL_NO_OF_SERVICE_REQUESTS = MW_TOTAL_NO_OF_SERVICE_REQUESTS;
    }

    private String MW_TOTAL_NO_OF_SERVICE_REQUESTS;
    public String getMW_PHOTOS_DESC() {
        return MW_PHOTOS_DESC;
    }

    public void setMW_PHOTOS_DESC(String MW_PHOTOS_DESC) {
        this.MW_PHOTOS_DESC = MW_PHOTOS_DESC;
    }

    private String MW_PHOTOS_DESC;
    public String getMW_PHOTOS_TITLE() {
        return MW_PHOTOS_TITLE;
    }

    public void setMW_PHOTOS_TITLE(String MW_PHOTOS_TITLE) {
        this.MW_PHOTOS_TITLE = MW_PHOTOS_TITLE;
    }

    private String MW_PHOTOS_TITLE;
    public String getMW_PHOTOS() {
        return MW_PHOTOS;
    }

    public void setMW_PHOTOS(String MW_PHOTOS) {
        this.MW_PHOTOS = MW_PHOTOS;
    }

    private String MW_PHOTOS;
    public String getMW_NO_PHOTOS() {
        return MW_NO_PHOTOS;
    }

    public void setMW_NO_PHOTOS(String MW_NO_PHOTOS) {
        this.MW_NO_PHOTOS = MW_NO_PHOTOS;
    }

    private String MW_NO_PHOTOS;
    public String getMW_DOCS_VIDEOS_DESC() {
        return MW_DOCS_VIDEOS_DESC;
    }

    public void setMW_DOCS_VIDEOS_DESC(String MW_DOCS_VIDEOS_DESC) {
        this.MW_DOCS_VIDEOS_DESC = MW_DOCS_VIDEOS_DESC;
    }

    private String MW_DOCS_VIDEOS_DESC;
    public String getMW_DOCS_VIDEOS_TITLE() {
        return MW_DOCS_VIDEOS_TITLE;
    }

    public void setMW_DOCS_VIDEOS_TITLE(String MW_DOCS_VIDEOS_TITLE) {
        this.MW_DOCS_VIDEOS_TITLE = MW_DOCS_VIDEOS_TITLE;
    }

    private String MW_DOCS_VIDEOS_TITLE;
    public String getMW_NO_DOCS_AVAILABLE() {
        return MW_NO_DOCS_AVAILABLE;
    }

    public void setMW_NO_DOCS_AVAILABLE(String MW_NO_DOCS_AVAILABLE) {
        this.MW_NO_DOCS_AVAILABLE = MW_NO_DOCS_AVAILABLE;
    }

    private String MW_NO_DOCS_AVAILABLE;
    public String getMW_NOTES() {
        return MW_NOTES;
    }

    public void setMW_NOTES(String MW_NOTES) {
        this.MW_NOTES = MW_NOTES;
    }

    private String MW_NOTES;
    public String getMW_QUE_AND_ANS_TITLE() {
        return MW_QUE_AND_ANS_TITLE;
    }

    public void setMW_QUE_AND_ANS_TITLE(String MW_QUE_AND_ANS_TITLE) {
        this.MW_QUE_AND_ANS_TITLE = MW_QUE_AND_ANS_TITLE;
    }

    private String MW_QUE_AND_ANS_TITLE;
    public String getMW_NO_DATA() {
        return MW_NO_DATA;
    }

    public void setMW_NO_DATA(String MW_NO_DATA) {
        this.MW_NO_DATA = MW_NO_DATA;
    }

    private String MW_NO_DATA;
    public String getMW_TASK_ADDRESS() {
        return MW_TASK_ADDRESS;
    }

    public void setMW_TASK_ADDRESS(String MW_TASK_ADDRESS) {
        this.MW_TASK_ADDRESS = MW_TASK_ADDRESS;
    }

    private String MW_TASK_ADDRESS;
    public String getMW_TASK_DETAILS() {
        return MW_TASK_DETAILS;
    }

    public void setMW_TASK_DETAILS(String MW_TASK_DETAILS) {
        this.MW_TASK_DETAILS = MW_TASK_DETAILS;
    }

    private String MW_TASK_DETAILS;
    public String getMW_TASK_CONTACT() {
        return MW_TASK_CONTACT;
    }

    public void setMW_TASK_CONTACT(String MW_TASK_CONTACT) {
        this.MW_TASK_CONTACT = MW_TASK_CONTACT;
    }

    private String MW_TASK_CONTACT;
    public String getMW_VIEW_INFO() {
        return MW_VIEW_INFO;
    }

    public void setMW_VIEW_INFO(String MW_VIEW_INFO) {
        this.MW_VIEW_INFO = MW_VIEW_INFO;
    }

    private String MW_VIEW_INFO;
    public String getMW_NO_TASK_FORM() {
        return MW_NO_TASK_FORM;
    }

    public void setMW_NO_TASK_FORM(String MW_NO_TASK_FORM) {
        this.MW_NO_TASK_FORM = MW_NO_TASK_FORM;
    }

    private String MW_NO_TASK_FORM;
    public String getMW_NOTE_PRIVATE() {
        return MW_NOTE_PRIVATE;
    }

    public void setMW_NOTE_PRIVATE(String MW_NOTE_PRIVATE) {
        this.MW_NOTE_PRIVATE = MW_NOTE_PRIVATE;
    }

    private String MW_NOTE_PRIVATE;
    public String getMW_NOTE_INTERNAL() {
        return MW_NOTE_INTERNAL;
    }

    public void setMW_NOTE_INTERNAL(String MW_NOTE_INTERNAL) {
        this.MW_NOTE_INTERNAL = MW_NOTE_INTERNAL;
    }

    private String MW_NOTE_INTERNAL;
    public String getMW_NOTE_PUBLIC() {
        return MW_NOTE_PUBLIC;
    }

    public void setMW_NOTE_PUBLIC(String MW_NOTE_PUBLIC) {
        this.MW_NOTE_PUBLIC = MW_NOTE_PUBLIC;
    }

    private String MW_NOTE_PUBLIC;
    public String getMW_OVERVIEW() {
        return MW_OVERVIEW;
    }

    public void setMW_OVERVIEW(String MW_OVERVIEW) {
        this.MW_OVERVIEW = MW_OVERVIEW;
    }

    private String MW_OVERVIEW;
    public String getMW_NO_TASKS_REPORTS_WITH_LOC() {
        return MW_NO_TASKS_REPORTS_WITH_LOC;
    }

    public void setMW_NO_TASKS_REPORTS_WITH_LOC(String MW_NO_TASKS_REPORTS_WITH_LOC) {
        this.MW_NO_TASKS_REPORTS_WITH_LOC = MW_NO_TASKS_REPORTS_WITH_LOC;
    }

    private String MW_NO_TASKS_REPORTS_WITH_LOC;
    public String getMW_SYNC_ON_LOGOUT() {
        return MW_SYNC_ON_LOGOUT;
    }

    public void setMW_SYNC_ON_LOGOUT(String MW_SYNC_ON_LOGOUT) {
        this.MW_SYNC_ON_LOGOUT = MW_SYNC_ON_LOGOUT;
    }

    private String MW_SYNC_ON_LOGOUT;
    public String getMW_SYNC_ON_SR_STATUS_CHANGE() {
        return MW_SYNC_ON_SR_STATUS_CHANGE;
    }

    public void setMW_SYNC_ON_SR_STATUS_CHANGE(String MW_SYNC_ON_SR_STATUS_CHANGE) {
        this.MW_SYNC_ON_SR_STATUS_CHANGE = MW_SYNC_ON_SR_STATUS_CHANGE;
    }

    private String MW_SYNC_ON_SR_STATUS_CHANGE;
    /**
     * This stores only text under this key. Nothing in the class performs or records any update;
     * the slot changes only when its setter is called.
     */
    public String getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY() {
        return MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
    }

    public void setMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(String MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY) {
        this.MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY = MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
    }

    private String MW_AUTO_ROUTE_UPDATED_SUCCESSFULLY;
    public String getMW_COMMON_GO() {
        return MW_COMMON_GO;
    }

    public void setMW_COMMON_GO(String MW_COMMON_GO) {
        this.MW_COMMON_GO = MW_COMMON_GO;
    }

    private String MW_COMMON_GO;
    public String getMW_REJECT() {
        return MW_REJECT;
    }

    public void setMW_REJECT(String MW_REJECT) {
        this.MW_REJECT = MW_REJECT;
    }

    private String MW_REJECT;
    public String getMW_REJECT_ALL_TASKS_ALERT() {
        return MW_REJECT_ALL_TASKS_ALERT;
    }

    public void setMW_REJECT_ALL_TASKS_ALERT(String MW_REJECT_ALL_TASKS_ALERT) {
        this.MW_REJECT_ALL_TASKS_ALERT = MW_REJECT_ALL_TASKS_ALERT;
    }

    private String MW_REJECT_ALL_TASKS_ALERT;
    public String getMW_REJECT_ALERT_MSG() {
        return MW_REJECT_ALERT_MSG;
    }

    public void setMW_REJECT_ALERT_MSG(String MW_REJECT_ALERT_MSG) {
        this.MW_REJECT_ALERT_MSG = MW_REJECT_ALERT_MSG;
    }

    private String MW_REJECT_ALERT_MSG;
    public String getMW_LOCATION_LABEL() {
        return MW_LOCATION_LABEL;
    }

    public void setMW_LOCATION_LABEL(String MW_LOCATION_LABEL) {
        this.MW_LOCATION_LABEL = MW_LOCATION_LABEL;
    }

    private String MW_LOCATION_LABEL;
    public String getMW_LOCATION_DESC() {
        return MW_LOCATION_DESC;
    }

    public void setMW_LOCATION_DESC(String MW_LOCATION_DESC) {
        this.MW_LOCATION_DESC = MW_LOCATION_DESC;
    }

    private String MW_LOCATION_DESC;
    public String getMW_NOTES_DESC() {
        return MW_NOTES_DESC;
    }

    public void setMW_NOTES_DESC(String MW_NOTES_DESC) {
        this.MW_NOTES_DESC = MW_NOTES_DESC;
    }

    private String MW_NOTES_DESC;
    public String getMW_SERVICE_REQUESTS_TITLE() {
        return MW_SERVICE_REQUESTS_TITLE;
    }

    public void setMW_SERVICE_REQUESTS_TITLE(String MW_SERVICE_REQUESTS_TITLE) {
        this.MW_SERVICE_REQUESTS_TITLE = MW_SERVICE_REQUESTS_TITLE;
    }

    private String MW_SERVICE_REQUESTS_TITLE;
    public String getMW_TASKS_TITLE() {
        return MW_TASKS_TITLE;
    }

    public void setMW_TASKS_TITLE(String MW_TASKS_TITLE) {
        this.MW_TASKS_TITLE = MW_TASKS_TITLE;
    }

    private String MW_TASKS_TITLE;
    public String getMW_TASKS_DESC() {
        return MW_TASKS_DESC;
    }

    public void setMW_TASKS_DESC(String MW_TASKS_DESC) {
        this.MW_TASKS_DESC = MW_TASKS_DESC;
    }

    private String MW_TASKS_DESC;
    /**
     * The six NEAR_BY_INFO slots starting here are independent. Filling one neither fills nor
     * checks the others, so any one of them may be null while the rest hold text.
     */
    public String getNEAR_BY_INFO_ADDRESS() {
        return NEAR_BY_INFO_ADDRESS;
    }

    public void setNEAR_BY_INFO_ADDRESS(String NEAR_BY_INFO_ADDRESS) {
        this.NEAR_BY_INFO_ADDRESS = NEAR_BY_INFO_ADDRESS;
    }

    private String NEAR_BY_INFO_ADDRESS;
    public String getNEAR_BY_INFO_EMAIL() {
        return NEAR_BY_INFO_EMAIL;
    }

    public void setNEAR_BY_INFO_EMAIL(String NEAR_BY_INFO_EMAIL) {
        this.NEAR_BY_INFO_EMAIL = NEAR_BY_INFO_EMAIL;
    }

    private String NEAR_BY_INFO_EMAIL;
    public String getNEAR_BY_INFO_PHONE() {
        return NEAR_BY_INFO_PHONE;
    }

    public void setNEAR_BY_INFO_PHONE(String NEAR_BY_INFO_PHONE) {
        this.NEAR_BY_INFO_PHONE = NEAR_BY_INFO_PHONE;
    }

    private String NEAR_BY_INFO_PHONE;
    public String getNEAR_BY_INFO_DETAILS() {
        return NEAR_BY_INFO_DETAILS;
    }

    public void setNEAR_BY_INFO_DETAILS(String NEAR_BY_INFO_DETAILS) {
        this.NEAR_BY_INFO_DETAILS = NEAR_BY_INFO_DETAILS;
    }

    private String NEAR_BY_INFO_DETAILS;
    public String getNEAR_BY_INFO_FURTHER_DETAILS() {
        return NEAR_BY_INFO_FURTHER_DETAILS;
    }

    public void setNEAR_BY_INFO_FURTHER_DETAILS(String NEAR_BY_INFO_FURTHER_DETAILS) {
        this.NEAR_BY_INFO_FURTHER_DETAILS = NEAR_BY_INFO_FURTHER_DETAILS;
    }

    private String NEAR_BY_INFO_FURTHER_DETAILS;
    public String getNEAR_BY_INFO_NAME() {
        return NEAR_BY_INFO_NAME;
    }

    public void setNEAR_BY_INFO_NAME(String NEAR_BY_INFO_NAME) {
        this.NEAR_BY_INFO_NAME = NEAR_BY_INFO_NAME;
    }

    private String NEAR_BY_INFO_NAME;

    /**
     * This is one of three separate forgot-password slots, with FG_PASS_MESSAGE at the top and
     * FG_PASS_MAIL_ERROR near the end. No code here picks among them; the caller names the one it
     * wants.
     */
    public String getFG_PASS_MAIL_NOT_FOUND() {
        return FG_PASS_MAIL_NOT_FOUND;
    }

    public void setFG_PASS_MAIL_NOT_FOUND(String FG_PASS_MAIL_NOT_FOUND) {
        this.FG_PASS_MAIL_NOT_FOUND = FG_PASS_MAIL_NOT_FOUND;
    }

    private String FG_PASS_MAIL_NOT_FOUND;


    /**
     * The success text and the failure text below are separate slots. The class does not choose
     * between them by outcome, so the caller reads whichever matches the result it has.
     */
    public String getSUBMIT_REPORT_SUCCESS() {
        return SUBMIT_REPORT_SUCCESS;
    }

    public void setSUBMIT_REPORT_SUCCESS(String SUBMIT_REPORT_SUCCESS) {
        this.SUBMIT_REPORT_SUCCESS = SUBMIT_REPORT_SUCCESS;
    }

    private String SUBMIT_REPORT_SUCCESS;

    public String getSUBMIT_REPORT_FAILURE() {
        return SUBMIT_REPORT_FAILURE;
    }

    public void setSUBMIT_REPORT_FAILURE(String SUBMIT_REPORT_FAILURE) {
        this.SUBMIT_REPORT_FAILURE = SUBMIT_REPORT_FAILURE;
    }

    private String SUBMIT_REPORT_FAILURE;

    public String getNEAR_BY_DETAILS() {
        return NEAR_BY_DETAILS;
    }

    public void setNEAR_BY_DETAILS(String NEAR_BY_DETAILS) {
        this.NEAR_BY_DETAILS = NEAR_BY_DETAILS;
    }

    private String NEAR_BY_DETAILS;

    public String getNEXT_BUTTON() {
        return NEXT_BUTTON;
    }

    public void setNEXT_BUTTON(String NEXT_BUTTON) {
        this.NEXT_BUTTON = NEXT_BUTTON;
    }

    private String NEXT_BUTTON;

    public String getIMAGE_PICKER_TITLE() {
        return IMAGE_PICKER_TITLE;
    }

    public void setIMAGE_PICKER_TITLE(String IMAGE_PICKER_TITLE) {
        this.IMAGE_PICKER_TITLE = IMAGE_PICKER_TITLE;
    }

    private String IMAGE_PICKER_TITLE;

    public String getEVIDENCE_VIDEO() {
        return EVIDENCE_VIDEO;
    }

    public void setEVIDENCE_VIDEO(String EVIDENCE_VIDEO) {
        this.EVIDENCE_VIDEO = EVIDENCE_VIDEO;
    }

    private String EVIDENCE_VIDEO;

    public String getEVIDENCE_CAMERA() {
        return EVIDENCE_CAMERA;
    }

    public void setEVIDENCE_CAMERA(String EVIDENCE_CAMERA) {
        this.EVIDENCE_CAMERA = EVIDENCE_CAMERA;
    }

    private String EVIDENCE_CAMERA;

    public String getEVIDENCE_LIBRARY() {
        return EVIDENCE_LIBRARY;
    }

    public void setEVIDENCE_LIBRARY(String EVIDENCE_LIBRARY) {
        this.EVIDENCE_LIBRARY = EVIDENCE_LIBRARY;
    }

    private String EVIDENCE_LIBRARY;

    public String getNO_EVI_FOUND() {
        return NO_EVI_FOUND;
    }

    public void setNO_EVI_FOUND(String NO_EVI_FOUND) {
        this.NO_EVI_FOUND = NO_EVI_FOUND;
    }

    private String NO_EVI_FOUND;

    public String getREPORT_VALIDATION_BODY() {
        return REPORT_VALIDATION_BODY;
    }

    public void setREPORT_VALIDATION_BODY(String REPORT_VALIDATION_BODY) {
        this.REPORT_VALIDATION_BODY = REPORT_VALIDATION_BODY;
    }

    private String REPORT_VALIDATION_BODY;

    public String getACTIVITY_UPDATING_REPORT_FILES() {
        return ACTIVITY_UPDATING_REPORT_FILES;
    }

    public void setACTIVITY_UPDATING_REPORT_FILES(String ACTIVITY_UPDATING_REPORT_FILES) {
        this.ACTIVITY_UPDATING_REPORT_FILES = ACTIVITY_UPDATING_REPORT_FILES;
    }

    private String ACTIVITY_UPDATING_REPORT_FILES;

    public String getREP_IMAGE_ALT() {
        return REP_IMAGE_ALT;
    }

    public void setREP_IMAGE_ALT(String REP_IMAGE_ALT) {
        this.REP_IMAGE_ALT = REP_IMAGE_ALT;
    }

    private String REP_IMAGE_ALT;

    public String getITEM_MANDATORY_MSG() {
        return ITEM_MANDATORY_MSG;
    }

    public void setITEM_MANDATORY_MSG(String ITEM_MANDATORY_MSG) {
        this.ITEM_MANDATORY_MSG = ITEM_MANDATORY_MSG;
    }

    private String ITEM_MANDATORY_MSG;

    public String getCANCEL_BUTTON() {
        return CANCEL_BUTTON;
    }

    public void setCANCEL_BUTTON(String CANCEL_BUTTON) {
        this.CANCEL_BUTTON = CANCEL_BUTTON;
    }

    private String CANCEL_BUTTON;

    public String getNUMBER_ITEM_MSG() {
        return NUMBER_ITEM_MSG;
    }

    public void setNUMBER_ITEM_MSG(String NUMBER_ITEM_MSG) {
        this.NUMBER_ITEM_MSG = NUMBER_ITEM_MSG;
    }

    private String NUMBER_ITEM_MSG;

    public String getNULL_LOV() {
        return NULL_LOV;
    }

    public void setNULL_LOV(String NULL_LOV) {
        this.NULL_LOV = NULL_LOV;
    }

    private String NULL_LOV;

    public String getDOWNLOAD_MSG() {
        return DOWNLOAD_MSG;
    }

    public void setDOWNLOAD_MSG(String DOWNLOAD_MSG) {
        this.DOWNLOAD_MSG = DOWNLOAD_MSG;
    }

    private String DOWNLOAD_MSG;

    public String getADD_EVIDENCE_INFO() {
        return ADD_EVIDENCE_INFO;
    }

    public void setADD_EVIDENCE_INFO(String ADD_EVIDENCE_INFO) {
        this.ADD_EVIDENCE_INFO = ADD_EVIDENCE_INFO;
    }

    private String ADD_EVIDENCE_INFO;

    public String getPRIORITY_TEXT() {
        return PRIORITY_TEXT;
    }

    public void setPRIORITY_TEXT(String PRIORITY_TEXT) {
        this.PRIORITY_TEXT = PRIORITY_TEXT;
    }

    private String PRIORITY_TEXT;

    /**
     * This slot is separate from LAN_HEADER_TEXT declared near the end. The two are stored and
     * returned independently, with no selection between them here.
     */
    public String getLAN_HEADER_TEXT_CY() {
        return LAN_HEADER_TEXT_CY;
    }

    public void setLAN_HEADER_TEXT_CY(String LAN_HEADER_TEXT_CY) {
        this.LAN_HEADER_TEXT_CY = LAN_HEADER_TEXT_CY;
    }

    private String LAN_HEADER_TEXT_CY;

    public String getMAP_HINT_TEXT() {
        return MAP_HINT_TEXT;
    }

    public void setMAP_HINT_TEXT(String MAP_HINT_TEXT) {
        this.MAP_HINT_TEXT = MAP_HINT_TEXT;
    }

    private String MAP_HINT_TEXT;

    public String getACTIVITY_UPDATING() {
        return ACTIVITY_UPDATING;
    }

    public void setACTIVITY_UPDATING(String ACTIVITY_UPDATING) {
        this.ACTIVITY_UPDATING = ACTIVITY_UPDATING;
    }

    private String ACTIVITY_UPDATING;

    public String getMAP_ALERT_NO_ADDRESS() {
        return MAP_ALERT_NO_ADDRESS;
    }

    public void setMAP_ALERT_NO_ADDRESS(String MAP_ALERT_NO_ADDRESS) {
        this.MAP_ALERT_NO_ADDRESS = MAP_ALERT_NO_ADDRESS;
    }

    private String MAP_ALERT_NO_ADDRESS;
    public String getSTART_BUTTON() {
        return START_BUTTON;
    }

    public void setSTART_BUTTON(String START_BUTTON) {
        this.START_BUTTON = START_BUTTON;
    }

    private String START_BUTTON;

    public String getHELP_TEXT_SELECT_STANDARD_MODE() {
        return HELP_TEXT_SELECT_STANDARD_MODE;
    }

    public void setHELP_TEXT_SELECT_STANDARD_MODE(String HELP_TEXT_SELECT_STANDARD_MODE) {
        this.HELP_TEXT_SELECT_STANDARD_MODE = HELP_TEXT_SELECT_STANDARD_MODE;
    }

    private String HELP_TEXT_SELECT_STANDARD_MODE;

    public String getHELP_TEXT_SELECT_SATELLITE_MODE() {
        return HELP_TEXT_SELECT_SATELLITE_MODE;
    }

    public void setHELP_TEXT_SELECT_SATELLITE_MODE(String HELP_TEXT_SELECT_SATELLITE_MODE) {
        this.HELP_TEXT_SELECT_SATELLITE_MODE = HELP_TEXT_SELECT_SATELLITE_MODE;
    }

    private String HELP_TEXT_SELECT_SATELLITE_MODE;

    public String getHELP_TEXT_ALTERNATE_LOCATIONS() {
        return HELP_TEXT_ALTERNATE_LOCATIONS;
    }

    public void setHELP_TEXT_ALTERNATE_LOCATIONS(String HELP_TEXT_ALTERNATE_LOCATIONS) {
        this.HELP_TEXT_ALTERNATE_LOCATIONS = HELP_TEXT_ALTERNATE_LOCATIONS;
    }

    private String HELP_TEXT_ALTERNATE_LOCATIONS;

    public String getSUBMIT_FILE_INFO() {
        return SUBMIT_FILE_INFO;
    }

    public void setSUBMIT_FILE_INFO(String SUBMIT_FILE_INFO) {
        this.SUBMIT_FILE_INFO = SUBMIT_FILE_INFO;
    }

    private String SUBMIT_FILE_INFO;

    public String getHELP_TEXT_SELECT_LOCATION() {
        return HELP_TEXT_SELECT_LOCATION;
    }

    public void setHELP_TEXT_SELECT_LOCATION(String HELP_TEXT_SELECT_LOCATION) {
        this.HELP_TEXT_SELECT_LOCATION = HELP_TEXT_SELECT_LOCATION;
    }

    private String HELP_TEXT_SELECT_LOCATION;

    public String getHELP_TEXT_SELECT_FURTHER_HELP() {
        return HELP_TEXT_SELECT_FURTHER_HELP;
    }

    public void setHELP_TEXT_SELECT_FURTHER_HELP(String HELP_TEXT_SELECT_FURTHER_HELP) {
        this.HELP_TEXT_SELECT_FURTHER_HELP = HELP_TEXT_SELECT_FURTHER_HELP;
    }

    private String HELP_TEXT_SELECT_FURTHER_HELP;

    public String getTAP_TO_DISMISS_HELP_TEXT() {
        return TAP_TO_DISMISS_HELP_TEXT;
    }

    public void setTAP_TO_DISMISS_HELP_TEXT(String TAP_TO_DISMISS_HELP_TEXT) {
        this.TAP_TO_DISMISS_HELP_TEXT = TAP_TO_DISMISS_HELP_TEXT;
    }

    private String TAP_TO_DISMISS_HELP_TEXT;

    public String getPROGRESS_CUSTOMER() {
        return PROGRESS_CUSTOMER;
    }

    public void setPROGRESS_CUSTOMER(String PROGRESS_CUSTOMER) {
        this.PROGRESS_CUSTOMER = PROGRESS_CUSTOMER;
    }

    private String PROGRESS_CUSTOMER;

    public String getREGISTER_INFO_REGISTERING() {
        return REGISTER_INFO_REGISTERING;
    }

    public void setREGISTER_INFO_REGISTERING(String REGISTER_INFO_REGISTERING) {
        this.REGISTER_INFO_REGISTERING = REGISTER_INFO_REGISTERING;
    }

    private String REGISTER_INFO_REGISTERING;

    /**
     * Calling setOK_BUTTON twice leaves getOK_BUTTON returning the second argument; nothing keeps
     * the earlier value.
     */
    public String getOK_BUTTON() {
        return OK_BUTTON;
    }

    public void setOK_BUTTON(String OK_BUTTON) {
        this.OK_BUTTON = OK_BUTTON;
    }

    private String OK_BUTTON;
    public String getBACK_BUTTON() {
        return BACK_BUTTON;
    }

    public void setBACK_BUTTON(String BACK_BUTTON) {
        this.BACK_BUTTON = BACK_BUTTON;
    }

    private String BACK_BUTTON;

    public String getREGISTER_VIEW_FORGOT_PASSWORD() {
        return REGISTER_VIEW_FORGOT_PASSWORD;
    }

    public void setREGISTER_VIEW_FORGOT_PASSWORD(String REGISTER_VIEW_FORGOT_PASSWORD) {
        this.REGISTER_VIEW_FORGOT_PASSWORD = REGISTER_VIEW_FORGOT_PASSWORD;
    }

    private String REGISTER_VIEW_FORGOT_PASSWORD;

    /**
     * This slot is paired by name with DONE_BUTTON_CY near the top, but the two are unrelated in
     * code. Updating one does not touch the other.
     */
    public String getDONE_BUTTON() {
        return DONE_BUTTON;
    }

    public void setDONE_BUTTON(String DONE_BUTTON) {
        this.DONE_BUTTON = DONE_BUTTON;
    }

    private String DONE_BUTTON;

    /**
     * The key is used as it stands, and the accessor names repeat its spelling. Any caller or
     * bean-based mapping must use that exact property name, and renaming the field alone would
     * leave these accessors pointing at a missing field.
     */
    public String getLAN_VIEW_TITILE() {
        return LAN_VIEW_TITILE;
    }

    public void setLAN_VIEW_TITILE(String LAN_VIEW_TITILE) {
        this.LAN_VIEW_TITILE = LAN_VIEW_TITILE;
    }

    private String LAN_VIEW_TITILE;

    /**
     * The nine FIND_ADD slots from here hold unrelated strings. FIND_ADD_NUMBER below is a String
     * like the rest and is not parsed here.
     */
    public String getFIND_ADD_COUNTRY() {
        return FIND_ADD_COUNTRY;
    }

    public void setFIND_ADD_COUNTRY(String FIND_ADD_COUNTRY) {
        this.FIND_ADD_COUNTRY = FIND_ADD_COUNTRY;
    }

    private String FIND_ADD_COUNTRY;

    public String getFIND_ADD_ERROR_MESSAGE() {
        return FIND_ADD_ERROR_MESSAGE;
    }

    public void setFIND_ADD_ERROR_MESSAGE(String FIND_ADD_ERROR_MESSAGE) {
        this.FIND_ADD_ERROR_MESSAGE = FIND_ADD_ERROR_MESSAGE;
    }

    private String FIND_ADD_ERROR_MESSAGE;

    public String getFIND_ADD_BUTTON_CANCEL() {
        return FIND_ADD_BUTTON_CANCEL;
    }

    public void setFIND_ADD_BUTTON_CANCEL(String FIND_ADD_BUTTON_CANCEL) {
        this.FIND_ADD_BUTTON_CANCEL = FIND_ADD_BUTTON_CANCEL;
    }

    private String FIND_ADD_BUTTON_CANCEL;

    public String getFIND_ADD_BUTTON_FIND() {
        return FIND_ADD_BUTTON_FIND;
    }

    public void setFIND_ADD_BUTTON_FIND(String FIND_ADD_BUTTON_FIND) {
        this.FIND_ADD_BUTTON_FIND = FIND_ADD_BUTTON_FIND;
    }

    private String FIND_ADD_BUTTON_FIND;

    public String getFIND_ADD_STREET() {
        return FIND_ADD_STREET;
    }

    public void setFIND_ADD_STREET(String FIND_ADD_STREET) {
        this.FIND_ADD_STREET = FIND_ADD_STREET;
    }

    private String FIND_ADD_STREET;

    public String getFIND_ADD_POST() {
        return FIND_ADD_POST;
    }

    public void setFIND_ADD_POST(String FIND_ADD_POST) {
        this.FIND_ADD_POST = FIND_ADD_POST;
    }

    private String FIND_ADD_POST;

    public String getFIND_ADD_NUMBER() {
        return FIND_ADD_NUMBER;
    }

    public void setFIND_ADD_NUMBER(String FIND_ADD_NUMBER) {
        this.FIND_ADD_NUMBER = FIND_ADD_NUMBER;
    }

    private String FIND_ADD_NUMBER;

    public String getFIND_ADD_CITY() {
        return FIND_ADD_CITY;
    }

    public void setFIND_ADD_CITY(String FIND_ADD_CITY) {
        this.FIND_ADD_CITY = FIND_ADD_CITY;
    }

    private String FIND_ADD_CITY;

    public String getFIND_ADD_HOME_LABEL() {
        return FIND_ADD_HOME_LABEL;
    }

    public void setFIND_ADD_HOME_LABEL(String FIND_ADD_HOME_LABEL) {
        this.FIND_ADD_HOME_LABEL = FIND_ADD_HOME_LABEL;
    }

    private String FIND_ADD_HOME_LABEL;

    public String getSIGN_OFF() {
        return SIGN_OFF;
    }

    public void setSIGN_OFF(String SIGN_OFF) {
        this.SIGN_OFF = SIGN_OFF;
    }

    private String SIGN_OFF;

    /**
     * From here the accessors serve fields declared in the block at the top of the class rather
     * than beside them. A new field added up there is unreachable from outside the class, apart
     * from reflection, until its get/set pair is written.
     */
    public String getDELETE_REPORT_CONFIRM() {
        return DELETE_REPORT_CONFIRM;
    }

    public void setDELETE_REPORT_CONFIRM(String DELETE_REPORT_CONFIRM) {
        this.DELETE_REPORT_CONFIRM = DELETE_REPORT_CONFIRM;
    }

    public String getPR_NOT_INDICATED_TEXT() {
        return PR_NOT_INDICATED_TEXT;
    }

    public void setPR_NOT_INDICATED_TEXT(String PR_NOT_INDICATED_TEXT) {
        this.PR_NOT_INDICATED_TEXT = PR_NOT_INDICATED_TEXT;
    }

    public String getCHANGE_LOCATION() {
        return CHANGE_LOCATION;
    }

    public void setCHANGE_LOCATION(String CHANGE_LOCATION) {
        this.CHANGE_LOCATION = CHANGE_LOCATION;
    }

    public String getPRODUCT_VIEW_ORDER() {
        return PRODUCT_VIEW_ORDER;
    }

    public void setPRODUCT_VIEW_ORDER(String PRODUCT_VIEW_ORDER) {
        this.PRODUCT_VIEW_ORDER = PRODUCT_VIEW_ORDER;
    }

    public String getFORGOT_PASS_EMAIL() {
        return FORGOT_PASS_EMAIL;
    }

    public void setFORGOT_PASS_EMAIL(String FORGOT_PASS_EMAIL) {
        this.FORGOT_PASS_EMAIL = FORGOT_PASS_EMAIL;
    }

    public String getFG_PASS_MESSAGE() {
        return FG_PASS_MESSAGE;
    }

    public void setFG_PASS_MESSAGE(String FG_PASS_MESSAGE) {
        this.FG_PASS_MESSAGE = FG_PASS_MESSAGE;
    }

    public String getALREADY_REGISTERED_MSG() {
        return ALREADY_REGISTERED_MSG;
    }

    public void setALREADY_REGISTERED_MSG(String ALREADY_REGISTERED_MSG) {
        this.ALREADY_REGISTERED_MSG = ALREADY_REGISTERED_MSG;
    }
    /**
     * Setter and getter order has no effect. Either method may come first, since both refer to the
     * same field declared at the top.
     */
    public void setCANCEL_REP_MSG(String CANCEL_REP_MSG) {
        this.CANCEL_REP_MSG = CANCEL_REP_MSG;
    }

    public String getCANCEL_REP_MSG() {
        return CANCEL_REP_MSG;
    }

    public String getDONE_BUTTON_CY() {
        return DONE_BUTTON_CY;
    }

    public void setDONE_BUTTON_CY(String DONE_BUTTON_CY) {
        this.DONE_BUTTON_CY = DONE_BUTTON_CY;
    }

    public String getSUBMIT_REPORT_INFO() {
        return SUBMIT_REPORT_INFO;
    }

    public void setSUBMIT_REPORT_INFO(String SUBMIT_REPORT_INFO) {
        this.SUBMIT_REPORT_INFO = SUBMIT_REPORT_INFO;
    }

    public String getKEYBOARD_DONE() {
        return KEYBOARD_DONE;
    }

    public void setKEYBOARD_DONE(String KEYBOARD_DONE) {
        this.KEYBOARD_DONE = KEYBOARD_DONE;
    }

    /**
     * This setter and its getter come before the field they use, which is declared just after
     * them.
     */
    public void setSETTING_LANGUAGE_UPDATE_INFO(String SETTING_LANGUAGE_UPDATE_INFO) {
        this.SETTING_LANGUAGE_UPDATE_INFO = SETTING_LANGUAGE_UPDATE_INFO;
    }

    public String getSETTING_LANGUAGE_UPDATE_INFO() {
        return SETTING_LANGUAGE_UPDATE_INFO;
    }

    private String SETTING_LANGUAGE_UPDATE_INFO;

    public void setIS_DEEMED_TEXT(String IS_DEEMED_TEXT) {
        this.IS_DEEMED_TEXT = IS_DEEMED_TEXT;
    }

    /**
     * The getter uses the get prefix. The java.beans is-prefix rule applies only to boolean
     * getters, so this String property is still named IS_DEEMED_TEXT.
     */
    public String getIS_DEEMED_TEXT() {
        return IS_DEEMED_TEXT;
    }

    public String getREP_EVIDENCE() {
        return REP_EVIDENCE;
    }

    public String getADD_EMAIL_MSG() {
        return ADD_EMAIL_MSG;
    }

    public void setADD_EMAIL_MSG(String ADD_EMAIL_MSG) {
        this.ADD_EMAIL_MSG = ADD_EMAIL_MSG;
    }

    public void setREP_EVIDENCE(String REP_EVIDENCE) {
        this.REP_EVIDENCE = REP_EVIDENCE;
    }

    public String getHOME_VIEW_TITLE() {
        return HOME_VIEW_TITLE;
    }

    public void setHOME_VIEW_TITLE(String HOME_VIEW_TITLE) {
        this.HOME_VIEW_TITLE = HOME_VIEW_TITLE;
    }
    public String getREGION_SELECTION_MESSAGE_TITLE() {
        return REGION_SELECTION_MESSAGE_TITLE;
    }

    public void setREGION_SELECTION_MESSAGE_TITLE(String REGION_SELECTION_MESSAGE_TITLE) {
        this.REGION_SELECTION_MESSAGE_TITLE = REGION_SELECTION_MESSAGE_TITLE;
    }

    public String getREGISTER_SUCCESS() {
        return REGISTER_SUCCESS;
    }

    public void setREGISTER_SUCCESS(String REGISTER_SUCCESS) {
        this.REGISTER_SUCCESS = REGISTER_SUCCESS;
    }
    public void setCONTACT_INFO_MISSING(String CONTACT_INFO_MISSING) {
        this.CONTACT_INFO_MISSING = CONTACT_INFO_MISSING;
    }

    public String getCONTACT_INFO_MISSING() {
        return CONTACT_INFO_MISSING;
    }

    public String getLOGIN_LOGIN_BUTTON() {
        return LOGIN_LOGIN_BUTTON;
    }

    public void setLOGIN_LOGIN_BUTTON(String LOGIN_LOGIN_BUTTON) {
        this.LOGIN_LOGIN_BUTTON = LOGIN_LOGIN_BUTTON;
    }

    public String getLOGIN_FORGET_BUTTON() {
        return LOGIN_FORGET_BUTTON;
    }

    public void setLOGIN_FORGET_BUTTON(String LOGIN_FORGET_BUTTON) {
        this.LOGIN_FORGET_BUTTON = LOGIN_FORGET_BUTTON;
    }

    public String getSUBMIT_REPORT() {
        return SUBMIT_REPORT;
    }

    public void setSUBMIT_REPORT(String SUBMIT_REPORT) {
        this.SUBMIT_REPORT = SUBMIT_REPORT;
    }

    public String getPROGRESS_CATEGORY() {
        return PROGRESS_CATEGORY;
    }

    public void setPROGRESS_CATEGORY(String PROGRESS_CATEGORY) {
        this.PROGRESS_CATEGORY = PROGRESS_CATEGORY;
    }

    public String getMORE_VIEW_TITLE() {
        return MORE_VIEW_TITLE;
    }

    public void setMORE_VIEW_TITLE(String MORE_VIEW_TITLE) {
        this.MORE_VIEW_TITLE = MORE_VIEW_TITLE;
    }

    public String getMESSAGES_LOGIN_ALERT_BODY() {
        return MESSAGES_LOGIN_ALERT_BODY;
    }

    public void setMESSAGES_LOGIN_ALERT_BODY(String MESSAGES_LOGIN_ALERT_BODY) {
        this.MESSAGES_LOGIN_ALERT_BODY = MESSAGES_LOGIN_ALERT_BODY;
    }

    public String getLOGIN_TITLE() {
        return LOGIN_TITLE;
    }

    public void setLOGIN_TITLE(String LOGIN_TITLE) {
        this.LOGIN_TITLE = LOGIN_TITLE;
    }

    public String getLOGIN_USERNAME_TITLE() {
        return LOGIN_USERNAME_TITLE;
    }

    public void setLOGIN_USERNAME_TITLE(String LOGIN_USERNAME_TITLE) {
        this.LOGIN_USERNAME_TITLE = LOGIN_USERNAME_TITLE;
    }

    public String getLOGIN_PASSWORD_TITLE() {
        return LOGIN_PASSWORD_TITLE;
    }

    public void setLOGIN_PASSWORD_TITLE(String LOGIN_PASSWORD_TITLE) {
        this.LOGIN_PASSWORD_TITLE = LOGIN_PASSWORD_TITLE;
    }

    public String getLOGIN_BUTTON_TITLE() {
        return LOGIN_BUTTON_TITLE;
    }

    public void setLOGIN_BUTTON_TITLE(String LOGIN_BUTTON_TITLE) {
        this.LOGIN_BUTTON_TITLE = LOGIN_BUTTON_TITLE;
    }

    public String getLOGIN_FAILED_ALERT_BODY() {
        return LOGIN_FAILED_ALERT_BODY;
    }

    public void setLOGIN_FAILED_ALERT_BODY(String LOGIN_FAILED_ALERT_BODY) {
        this.LOGIN_FAILED_ALERT_BODY = LOGIN_FAILED_ALERT_BODY;
    }

    public String getLOGIN_VALIDATING() {
        return LOGIN_VALIDATING;
    }

    public void setLOGIN_VALIDATING(String LOGIN_VALIDATING) {
        this.LOGIN_VALIDATING = LOGIN_VALIDATING;
    }

    public String getREGISTER_VIEW_CHANGE_EMAIL() {
        return REGISTER_VIEW_CHANGE_EMAIL;
    }

    public void setREGISTER_VIEW_CHANGE_EMAIL(String REGISTER_VIEW_CHANGE_EMAIL) {
        this.REGISTER_VIEW_CHANGE_EMAIL = REGISTER_VIEW_CHANGE_EMAIL;
    }

    public String getCOUNCIL_MAP_ITEM_ROW() {
        return COUNCIL_MAP_ITEM_ROW;
    }

    public void setCOUNCIL_MAP_ITEM_ROW(String COUNCIL_MAP_ITEM_ROW) {
        this.COUNCIL_MAP_ITEM_ROW = COUNCIL_MAP_ITEM_ROW;
    }

    public String getMAP_VIEW_HEADER_TITLE() {
        return MAP_VIEW_HEADER_TITLE;
    }

    public void setMAP_VIEW_HEADER_TITLE(String MAP_VIEW_HEADER_TITLE) {
        this.MAP_VIEW_HEADER_TITLE = MAP_VIEW_HEADER_TITLE;
    }

    public String getMAP_VIEW_HEADER_DESCRIPTION() {
        return MAP_VIEW_HEADER_DESCRIPTION;
    }

    public void setMAP_VIEW_HEADER_DESCRIPTION(String MAP_VIEW_HEADER_DESCRIPTION) {
        this.MAP_VIEW_HEADER_DESCRIPTION = MAP_VIEW_HEADER_DESCRIPTION;
    }

    public String getMAP_VIEW_OPTION_STANDARD() {
        return MAP_VIEW_OPTION_STANDARD;
    }

    public void setMAP_VIEW_OPTION_STANDARD(String MAP_VIEW_OPTION_STANDARD) {
        this.MAP_VIEW_OPTION_STANDARD = MAP_VIEW_OPTION_STANDARD;
    }

    public String getMAP_VIEW_OPTION_SATELLITE() {
        return MAP_VIEW_OPTION_SATELLITE;
    }

    public void setMAP_VIEW_OPTION_SATELLITE(String MAP_VIEW_OPTION_SATELLITE) {
        this.MAP_VIEW_OPTION_SATELLITE = MAP_VIEW_OPTION_SATELLITE;
    }

    public String getMAP_VIEW_OPTION_HYBRID() {
        return MAP_VIEW_OPTION_HYBRID;
    }

    public void setMAP_VIEW_OPTION_HYBRID(String MAP_VIEW_OPTION_HYBRID) {
        this.MAP_VIEW_OPTION_HYBRID = MAP_VIEW_OPTION_HYBRID;
    }

    public String getMAP_VIEW_SIDEBAR_HELP_TEXT() {
        return MAP_VIEW_SIDEBAR_HELP_TEXT;
    }

    public void setMAP_VIEW_SIDEBAR_HELP_TEXT(String MAP_VIEW_SIDEBAR_HELP_TEXT) {
        this.MAP_VIEW_SIDEBAR_HELP_TEXT = MAP_VIEW_SIDEBAR_HELP_TEXT;
    }

    public String getMAPS_SHOW_NEARBY() {
        return MAPS_SHOW_NEARBY;
    }

    public void setMAPS_SHOW_NEARBY(String MAPS_SHOW_NEARBY) {
        this.MAPS_SHOW_NEARBY = MAPS_SHOW_NEARBY;
    }

    public String getMAP_SHOW_WMSOVERLAY() {
        return MAP_SHOW_WMSOVERLAY;
    }

    public void setMAP_SHOW_WMSOVERLAY(String MAP_SHOW_WMSOVERLAY) {
        this.MAP_SHOW_WMSOVERLAY = MAP_SHOW_WMSOVERLAY;
    }

    public String getFG_PWD_HEADER_TEXT() {
        return FG_PWD_HEADER_TEXT;
    }

    public void setFG_PWD_HEADER_TEXT(String FG_PWD_HEADER_TEXT) {
        this.FG_PWD_HEADER_TEXT = FG_PWD_HEADER_TEXT;
    }

    public String getFORGOT_PAGE_TITLE() {
        return FORGOT_PAGE_TITLE;
    }

    public void setFORGOT_PAGE_TITLE(String FORGOT_PAGE_TITLE) {
        this.FORGOT_PAGE_TITLE = FORGOT_PAGE_TITLE;
    }

    public String getFEATURES_VIEW_TITLE() {
        return FEATURES_VIEW_TITLE;
    }

    public void setFEATURES_VIEW_TITLE(String FEATURES_VIEW_TITLE) {
        this.FEATURES_VIEW_TITLE = FEATURES_VIEW_TITLE;
    }

    public String getPRIORITY() {
        return PRIORITY;
    }

    public void setPRIORITY(String PRIORITY) {
        this.PRIORITY = PRIORITY;
    }

    public String getINCIDENT_DATE_LABEL() {
        return INCIDENT_DATE_LABEL;
    }

    public void setINCIDENT_DATE_LABEL(String INCIDENT_DATE_LABEL) {
        this.INCIDENT_DATE_LABEL = INCIDENT_DATE_LABEL;
    }

    public void setCOMMON_ALERT_LOGIN_REQUIRED(String COMMON_ALERT_LOGIN_REQUIRED) {
        this.COMMON_ALERT_LOGIN_REQUIRED = COMMON_ALERT_LOGIN_REQUIRED;
    }

    public String getCOMMON_ALERT_LOGIN_REQUIRED() {
        return COMMON_ALERT_LOGIN_REQUIRED;
    }
    public void setCONTACT_INFO_MISSING_WAIT(String CONTACT_INFO_MISSING_WAIT) {
        this.CONTACT_INFO_MISSING_WAIT = CONTACT_INFO_MISSING_WAIT;
    }

    public String getCONTACT_INFO_MISSING_WAIT() {
        return CONTACT_INFO_MISSING_WAIT;
    }
    public void setMESSAGES_VIEW_TITLE(String MESSAGES_VIEW_TITLE) {
        this.MESSAGES_VIEW_TITLE = MESSAGES_VIEW_TITLE;
    }

    public String getMESSAGES_VIEW_TITLE() {
        return MESSAGES_VIEW_TITLE;
    }
    public void setVIEW_INT_MAP(String VIEW_INT_MAP) {
        this.VIEW_INT_MAP = VIEW_INT_MAP;
    }

    public String getVIEW_INT_MAP() {
        return VIEW_INT_MAP;
    }

    public void setMAP_FETCH_LOCATION_DETAILS(String MAP_FETCH_LOCATION_DETAILS) {
        this.MAP_FETCH_LOCATION_DETAILS = MAP_FETCH_LOCATION_DETAILS;
    }

    public String getMAP_FETCH_LOCATION_DETAILS() {
        return MAP_FETCH_LOCATION_DETAILS;
    }

    public void setNO_URL_FOUND(String NO_URL_FOUND) {
        this.NO_URL_FOUND = NO_URL_FOUND;
    }

    public String getNO_URL_FOUND() {
        return NO_URL_FOUND;
    }
    public void setNO_DRAFTS(String NO_DRAFTS) {
        this.NO_DRAFTS = NO_DRAFTS;
    }

    public String getNO_DRAFTS() {
        return NO_DRAFTS;
    }

    public void setCOMMON_CALL_TITLE(String COMMON_CALL_TITLE) {
        this.COMMON_CALL_TITLE = COMMON_CALL_TITLE;
    }

    public String getCOMMON_CALL_TITLE() {
        return COMMON_CALL_TITLE;
    }
    public void setCOMMON_CALL_BODY(String COMMON_CALL_BODY) {
        this.COMMON_CALL_BODY = COMMON_CALL_BODY;
    }

    public String getCOMMON_CALL_BODY() {
        return COMMON_CALL_BODY;
    }

    public String getNEAR_BY_DIRECTIONS() {
        return NEAR_BY_DIRECTIONS;
    }

    public void setNEAR_BY_DIRECTIONS(String NEAR_BY_DIRECTIONS) {
        this.NEAR_BY_DIRECTIONS = NEAR_BY_DIRECTIONS;
    }

    public String getLOC_MAP() {
        return LOC_MAP;
    }

    public void setLOC_MAP(String LOC_MAP) {
        this.LOC_MAP = LOC_MAP;
    }

    public String getNO_LOC_MAP() {
        return NO_LOC_MAP;
    }

    public void setNO_LOC_MAP(String NO_LOC_MAP) {
        this.NO_LOC_MAP = NO_LOC_MAP;
    }

    public String getLOC_DETAILS() {
        return LOC_DETAILS;
    }

    public void setLOC_DETAILS(String LOC_DETAILS) {
        this.LOC_DETAILS = LOC_DETAILS;
    }

    /**
     * The field for this pair, COMMON_LOADING, is declared in the block near the end of the class,
     * not beside its accessors.
     */
    public String getCOMMON_LOADING() {
        return COMMON_LOADING;
    }

    public void setCOMMON_LOADING(String COMMON_LOADING) {
        this.COMMON_LOADING = COMMON_LOADING;
    }

    public String getEDIT_LOCATION() {
        return EDIT_LOCATION;
    }

    public void setEDIT_LOCATION(String EDIT_LOCATION) {
        this.EDIT_LOCATION = EDIT_LOCATION;
    }

    public String getNEARBY_REPORTID_LABEL() {
        return NEARBY_REPORTID_LABEL;
    }

    public void setNEARBY_REPORTID_LABEL(String NEARBY_REPORTID_LABEL) {
        this.NEARBY_REPORTID_LABEL = NEARBY_REPORTID_LABEL;
    }

    /**
     * The four NEARBY slots spell the prefix without an underscore, unlike the NEAR_BY slots
     * above. Lookups by property name must match the exact spelling of each group.
     */
    private String NEARBY_REPORTID_LABEL;

    public String getNEARBY_STATUS_LABEL() {
        return NEARBY_STATUS_LABEL;
    }

    public void setNEARBY_STATUS_LABEL(String NEARBY_STATUS_LABEL) {
        this.NEARBY_STATUS_LABEL = NEARBY_STATUS_LABEL;
    }

    private String NEARBY_STATUS_LABEL;

    public String getNEARBY_CATEGORY_LABEL() {
        return NEARBY_CATEGORY_LABEL;
    }

    public void setNEARBY_CATEGORY_LABEL(String NEARBY_CATEGORY_LABEL) {
        this.NEARBY_CATEGORY_LABEL = NEARBY_CATEGORY_LABEL;
    }

    private String NEARBY_CATEGORY_LABEL;

    public String getNEARBY_DATE_REPORTED_LABEL() {
        return NEARBY_DATE_REPORTED_LABEL;
    }

    public void setNEARBY_DATE_REPORTED_LABEL(String NEARBY_DATE_REPORTED_LABEL) {
        this.NEARBY_DATE_REPORTED_LABEL = NEARBY_DATE_REPORTED_LABEL;
    }

    private String NEARBY_DATE_REPORTED_LABEL;

    public void setCOMMON_PLEASE_WAIT(String COMMON_PLEASE_WAIT) {
        this.COMMON_PLEASE_WAIT = COMMON_PLEASE_WAIT;
    }

    public String getCOMMON_PLEASE_WAIT() {
        return COMMON_PLEASE_WAIT;
    }

    /**
     * This field is declared after its accessors, with blank lines around it that have no effect.
     */
    private String COMMON_PLEASE_WAIT;



    public void setCOMMON_INVALID_INPUT(String COMMON_INVALID_INPUT) {
        this.COMMON_INVALID_INPUT = COMMON_INVALID_INPUT;
    }

    public String getCOMMON_INVALID_INPUT() {
        return COMMON_INVALID_INPUT;
    }


    private String COMMON_INVALID_INPUT;

    public void setUSER_UPDATE_SUCCESS(String USER_UPDATE_SUCCESS) {
        this.USER_UPDATE_SUCCESS = USER_UPDATE_SUCCESS;
    }

    public String getUSER_UPDATE_SUCCESS() {
        return USER_UPDATE_SUCCESS;
    }

    public void setUSER_UPDATE_FAILURE(String USER_UPDATE_FAILURE) {
        this.USER_UPDATE_FAILURE = USER_UPDATE_FAILURE;
    }

    public String getUSER_UPDATE_FAILURE() {
        return USER_UPDATE_FAILURE;
    }

    /**
     * Both fields are declared after both accessor pairs. The success and failure texts are stored
     * independently, and setting one leaves the other as it was.
     */
    private String USER_UPDATE_SUCCESS;
    private String USER_UPDATE_FAILURE;

    public void setSERVER_ISSUE(String SERVER_ISSUE) {
        this.SERVER_ISSUE = SERVER_ISSUE;
    }

    public String getSERVER_ISSUE() {
        return SERVER_ISSUE;
    }

    private String SERVER_ISSUE;

    public void setAUTOROUTEMAXLIMIT(String AUTOROUTEMAXLIMIT) {
        this.AUTOROUTEMAXLIMIT = AUTOROUTEMAXLIMIT;
    }

    public String getAUTOROUTEMAXLIMIT() {
        return AUTOROUTEMAXLIMIT;
    }

    /**
     * This getter, its setter and the field below follow the grouped order again.
     */
    public String getCOMMON_CHECK_YOUR_INTERNET() {
        return COMMON_CHECK_YOUR_INTERNET;
    }

    public void setCOMMON_CHECK_YOUR_INTERNET(String COMMON_CHECK_YOUR_INTERNET) {
        this.COMMON_CHECK_YOUR_INTERNET = COMMON_CHECK_YOUR_INTERNET;
    }

    private String COMMON_CHECK_YOUR_INTERNET;

    /**
     * This run of getters has its setters after the marker comment below and its fields further
     * down still. A single key is spread over three places, so a change to a key must reach all
     * three.
     */
    public String getNO_LOCATION_AVAILABLE() {
        return NO_LOCATION_AVAILABLE;
    }

    public String getFG_PASS_MAIL_ERROR() {
        return FG_PASS_MAIL_ERROR;
    }

    public String getZIP_UPDATE_ALERT_BODY() {
        return ZIP_UPDATE_ALERT_BODY;
    }

    public String getZIP_NO_UPDATE_ALERT_BODY() {
        return ZIP_NO_UPDATE_ALERT_BODY;
    }

    public String getPAY_NOW_BUTTON() {
        return PAY_NOW_BUTTON;
    }

    public String getLOC_MANUAL_SEARCH_INVALID_ALERT() {
        return LOC_MANUAL_SEARCH_INVALID_ALERT;
    }

    public String getCOMMON_MORE() {
        return COMMON_MORE;
    }
    public String getLOGIN_VALIDATION_ALERT_TITLE() {
        return LOGIN_VALIDATION_ALERT_TITLE;
    }

    public String getLOGIN_VALIDATION_ALERT_BODY() {
        return LOGIN_VALIDATION_ALERT_BODY;
    }

    public String getCOMMON_ALERT() {
        return COMMON_ALERT;
    }
    public String getUPDATE_REPORT_INFO() {
        return UPDATE_REPORT_INFO;
    }
    public String getCOMMON_ADD() {
        return COMMON_ADD;
    }

//  Setters...........//

    public void setCOMMON_ALERT(String COMMON_ALERT) {
        // This setter is the first of a run matching the getters above, each assigning through
        // this. to a field declared in the block below.
        this.COMMON_ALERT = COMMON_ALERT;
    }

    public void setLOGIN_VALIDATION_ALERT_BODY(String LOGIN_VALIDATION_ALERT_BODY) {
        this.LOGIN_VALIDATION_ALERT_BODY = LOGIN_VALIDATION_ALERT_BODY;
    }

    public void setLOGIN_VALIDATION_ALERT_TITLE(String LOGIN_VALIDATION_ALERT_TITLE) {
        this.LOGIN_VALIDATION_ALERT_TITLE = LOGIN_VALIDATION_ALERT_TITLE;
    }

    public void setCOMMON_MORE(String COMMON_MORE) {
        this.COMMON_MORE = COMMON_MORE;
    }

    public void setLOC_MANUAL_SEARCH_INVALID_ALERT(String LOC_MANUAL_SEARCH_INVALID_ALERT) {
        this.LOC_MANUAL_SEARCH_INVALID_ALERT = LOC_MANUAL_SEARCH_INVALID_ALERT;
    }

    public void setPAY_NOW_BUTTON(String PAY_NOW_BUTTON) {
        this.PAY_NOW_BUTTON = PAY_NOW_BUTTON;
    }

    public void setZIP_NO_UPDATE_ALERT_BODY(String ZIP_NO_UPDATE_ALERT_BODY) {
        this.ZIP_NO_UPDATE_ALERT_BODY = ZIP_NO_UPDATE_ALERT_BODY;
    }

/**
 * The indentation differs from the other setters, but the behaviour is the same, a plain
 * assignment to the field.
 */
public void setZIP_UPDATE_ALERT_BODY(String ZIP_UPDATE_ALERT_BODY) {
    this.ZIP_UPDATE_ALERT_BODY = ZIP_UPDATE_ALERT_BODY;
}


    public void setFG_PASS_MAIL_ERROR(String FG_PASS_MAIL_ERROR) {
        this.FG_PASS_MAIL_ERROR = FG_PASS_MAIL_ERROR;
    }

    public void setNO_LOCATION_AVAILABLE(String NO_LOCATION_AVAILABLE) {
        this.NO_LOCATION_AVAILABLE = NO_LOCATION_AVAILABLE;
    }
    public void setCOMMON_ADD(String COMMON_ADD) {
        this.COMMON_ADD = COMMON_ADD;
    }

    public void setUPDATE_REPORT_INFO(String UPDATE_REPORT_INFO) {
        this.UPDATE_REPORT_INFO = UPDATE_REPORT_INFO;
    }

    /**
     * The matching getter sits on a single line just after the field block, and its field,
     * COMMON_MESSAGE, is declared in that block.
     */
    public void setCOMMON_MESSAGE(String COMMON_MESSAGE) {
        this.COMMON_MESSAGE = COMMON_MESSAGE;
    }


    /**
     * These are the fields behind the getters and setters above. COMMON_LOADING and
     * ERROR_CONTACT_ADMIN here are reached through accessors placed elsewhere in the class.
     */
    private String COMMON_MORE;
    private String COMMON_ALERT;
    private String LOGIN_VALIDATION_ALERT_TITLE;
    private String LOGIN_VALIDATION_ALERT_BODY;
    private String LOC_MANUAL_SEARCH_INVALID_ALERT;
    private String PAY_NOW_BUTTON;
    private String FG_PASS_MAIL_ERROR;
    private String NO_LOCATION_AVAILABLE;
    private String COMMON_LOADING;
    private String COMMON_MESSAGE;
    private String COMMON_ADD;
    private String UPDATE_REPORT_INFO;
    private String ERROR_CONTACT_ADMIN;

    /**
     * The body is written on one line, but it returns the field just as the multi-line getters do.
     */
    public String getCOMMON_MESSAGE() { return COMMON_MESSAGE; }

    public void setBUTTON_SUBMIT(String BUTTON_SUBMIT) {
        this.BUTTON_SUBMIT = BUTTON_SUBMIT;
    }

    public void setNOT_SPECIFIED(String NOT_SPECIFIED) {
        this.NOT_SPECIFIED = NOT_SPECIFIED;
    }

    public void setLAN_HEADER_TEXT(String LAN_HEADER_TEXT) {
        this.LAN_HEADER_TEXT = LAN_HEADER_TEXT;
    }

    public String getNOT_SPECIFIED() {
        return NOT_SPECIFIED;
    }

    public String getBUTTON_SUBMIT() {
        return BUTTON_SUBMIT;
    }

    /**
     * The field for the pair above. The two fields just below it are used by the setters before it
     * and by getters placed on either side.
     */
    private String BUTTON_SUBMIT;

    private String NOT_SPECIFIED;
    private String LAN_HEADER_TEXT;

    /**
     * These accessors are for the EMAIL_REGEX field declared at the top, and the value passes
     * through unchanged in both directions.
     */
    public void setEMAIL_REGEX(String EMAIL_REGEX) {
        this.EMAIL_REGEX = EMAIL_REGEX;
    }

    public String getEMAIL_REGEX() {
        return EMAIL_REGEX;
    }

    public String getLAN_HEADER_TEXT() {
        return LAN_HEADER_TEXT;
    }


    /**
     * The three ADD_NOTE slots starting here are separate from the MW_ADD_NOTE slots earlier in
     * the class. Nothing here copies text between the two groups.
     */
    public String getADD_NOTE_VIEW_TITLE() {
        return ADD_NOTE_VIEW_TITLE;
    }

    public void setADD_NOTE_VIEW_TITLE(String ADD_NOTE_VIEW_TITLE) {
        this.ADD_NOTE_VIEW_TITLE = ADD_NOTE_VIEW_TITLE;
    }

    private String ADD_NOTE_VIEW_TITLE;

    public String getADD_NOTE_BODY_MESSAGE() {
        return ADD_NOTE_BODY_MESSAGE;
    }

    public void setADD_NOTE_BODY_MESSAGE(String ADD_NOTE_BODY_MESSAGE) {
        this.ADD_NOTE_BODY_MESSAGE = ADD_NOTE_BODY_MESSAGE;
    }

    private String ADD_NOTE_BODY_MESSAGE;

    public String getADD_NOTE_TITLE_MESSAGE_BODY() {
        return ADD_NOTE_TITLE_MESSAGE_BODY;
    }

    public void setADD_NOTE_TITLE_MESSAGE_BODY(String ADD_NOTE_TITLE_MESSAGE_BODY) {
        this.ADD_NOTE_TITLE_MESSAGE_BODY = ADD_NOTE_TITLE_MESSAGE_BODY;
    }

    private String ADD_NOTE_TITLE_MESSAGE_BODY;

    public String getINVALID_LOGIN() {
        return INVALID_LOGIN;
    }

    public void setINVALID_LOGIN(String INVALID_LOGIN) {
        this.INVALID_LOGIN = INVALID_LOGIN;
    }

    private String INVALID_LOGIN;

    public String getNO_MESSAGES() {
        return NO_MESSAGES;
    }

    public void setNO_MESSAGES(String NO_MESSAGES) {
        this.NO_MESSAGES = NO_MESSAGES;
    }

    private String NO_MESSAGES;

    public String getNO_QA_FOUND() {
        return NO_QA_FOUND;
    }

    public void setNO_QA_FOUND(String NO_QA_FOUND) {
        this.NO_QA_FOUND = NO_QA_FOUND;
    }

    private String NO_QA_FOUND;

    public String getPRODUCT_PLUGIN_ADD_PRODUCT() {
        return PRODUCT_PLUGIN_ADD_PRODUCT;
    }

    public void setPRODUCT_PLUGIN_ADD_PRODUCT(String PRODUCT_PLUGIN_ADD_PRODUCT) {
        this.PRODUCT_PLUGIN_ADD_PRODUCT = PRODUCT_PLUGIN_ADD_PRODUCT;
    }

    private String PRODUCT_PLUGIN_ADD_PRODUCT;

    public String getPROGRESS_CONFIRMATION() {
        return PROGRESS_CONFIRMATION;
    }

    public void setPROGRESS_CONFIRMATION(String PROGRESS_CONFIRMATION) {
        this.PROGRESS_CONFIRMATION = PROGRESS_CONFIRMATION;
    }

    private String PROGRESS_CONFIRMATION;

    /**
     * This slot is separate from SYNC_SUCCESS, whose accessors close the class. Neither is set or
     * cleared when the other changes.
     */
    public String getSYNC_FAILURE() {
        return SYNC_FAILURE;
    }

    public void setSYNC_FAILURE(String SYNC_FAILURE) {
        this.SYNC_FAILURE = SYNC_FAILURE;
    }

    private String SYNC_FAILURE;

    public String getTASK_EDIT_TITLE() {
        return TASK_EDIT_TITLE;
    }

    public void setTASK_EDIT_TITLE(String TASK_EDIT_TITLE) {
        this.TASK_EDIT_TITLE = TASK_EDIT_TITLE;
    }

    private String TASK_EDIT_TITLE;

    /**
     * From here to the end, the accessors serve more of the fields declared at the top of the
     * class.
     */
    public String getACTIVITY_UPDATING_REPORTS() {
        return ACTIVITY_UPDATING_REPORTS;
    }

    public void setACTIVITY_UPDATING_REPORTS(String ACTIVITY_UPDATING_REPORTS) {
        this.ACTIVITY_UPDATING_REPORTS = ACTIVITY_UPDATING_REPORTS;
    }

    public String getDRAFT_DELETE_ALERT() {
        return DRAFT_DELETE_ALERT;
    }

    public void setDRAFT_DELETE_ALERT(String DRAFT_DELETE_ALERT) {
        this.DRAFT_DELETE_ALERT = DRAFT_DELETE_ALERT;
    }

    public String getERROR_CONTACT_ADMIN() {
        return ERROR_CONTACT_ADMIN;
    }

    public void setERROR_CONTACT_ADMIN(String ERROR_CONTACT_ADMIN) {
        this.ERROR_CONTACT_ADMIN = ERROR_CONTACT_ADMIN;
    }

    public String getERROR_MAX_LENGTH_REACHED() {
        return ERROR_MAX_LENGTH_REACHED;
    }

    public void setERROR_MAX_LENGTH_REACHED(String ERROR_MAX_LENGTH_REACHED) {
        this.ERROR_MAX_LENGTH_REACHED = ERROR_MAX_LENGTH_REACHED;
    }

    public String getREGISTER_VIEW_LOGIN() {
        return REGISTER_VIEW_LOGIN;
    }

    public void setREGISTER_VIEW_LOGIN(String REGISTER_VIEW_LOGIN) {
        this.REGISTER_VIEW_LOGIN = REGISTER_VIEW_LOGIN;
    }

    public String getSUBMIT_SUCCESS_TITLE() {
        return SUBMIT_SUCCESS_TITLE;
    }

    public void setSUBMIT_SUCCESS_TITLE(String SUBMIT_SUCCESS_TITLE) {
        this.SUBMIT_SUCCESS_TITLE = SUBMIT_SUCCESS_TITLE;
    }

    /**
     * This is the last get/set pair. Its field is declared in the top block.
     */
    public String getSYNC_SUCCESS() {
        return SYNC_SUCCESS;
    }

    public void setSYNC_SUCCESS(String SYNC_SUCCESS) {
        this.SYNC_SUCCESS = SYNC_SUCCESS;
    }


}
