/*
 * Holds one client's settings as a plain serializable bean: dozens of text values, four lists of
 * nested records and a map for extra named values, each reached through a getter and setter pair.
 * No method reads or changes more than one field, checks its input or derives a value, so whatever
 * is stored comes back unchanged. The list fields and the extra-values map start empty rather than
 * null, while every scalar field and the FORMS field start null until set. Getters hand back the
 * live list or map, so changes made through them alter this object.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializing an instance writes every field, including the nested lists, the FORMS object and
 * each value in additionalProperties, so the write throws NotSerializableException if any of those
 * holds an object whose class is not serializable.
 */
public class CLIENT implements Serializable {

    /**
     * Every scalar setting, including ones whose names suggest counts, intervals, times or flags,
     * is kept as a String; this class does no parsing or range checking, so callers must convert
     * and validate values such as WAYPOINT_LIMIT or LOC_TRACK_INTERVAL themselves.
     */
    private String ACCESS_KEY;
    private String APP_VERSION;
    private String BATCH_PROC_FREQ;
    private String BATCH_PROC_FREQ_CS;
    private String CHILD_WISE_DATA;
    private String CLIENT_ID;
    private String CLIENT_NAME;
    private String CL_DESC;
    private String CL_KEY;
    private String CL_LANG_CODE;
    private String CL_TIME_ZONE;
    private String CUSTOM_TABS_BG;
    private String DEFAULT_NEARBY_DISP;
    private String DEF_COUNCIL_ID;
    private String DEF_COUNTRY_CODE;
    private String DEF_GUEST_USER_ID;
    private String DEF_REGION_ID;
    private String END_TRACKING_TIME;
    /**
     * Starts null; getForms and setForms read and write this uppercase field, so getForms on a new
     * instance returns null until setForms is called. Inside this class a bare FORMS used in an
     * expression names this field, because Java prefers a variable over a type of the same name.
     */
    private FORMS FORMS;
    private String HOME_PAGE_THEME;
    private String ISTORE_VERSION;
    private String LOC_ACCURACY_CS;
    private String LOC_ACCURACY_CZ;
    private String LOC_TRACK_ENABLED;
    private String LOC_TRACK_INTERVAL;
    private String LOC_TRACK_INTERVAL_CS;
    private String NEARBY_BUTTON;
    private String SHOW_NEARBY;
    private String START_TRACKING_TIME;
    private String TEST_FIRST_NAME;
    private String TEST_LAST_NAME;
    private String TEST_MOBILE_PATTERN;
    private String USAGE_COLLECTION;
    private String WAYPOINT_LIMIT;
    private String ZIP_VERSION;

    /**
     * Starts as an empty ArrayList so callers can add servers or loop over it without a null
     * check, but setSERVERS can later replace it with any list, including null.
     */
    private List<SERVER> SERVERS = new ArrayList<>();
    /**
     * Holds the same SERVER element type as SERVERS but is a separate list; adding to one never
     * changes the other unless both setters are given the same list object.
     */
    private List<SERVER> V6_SERVERS = new ArrayList<>();
    private List<LANGUAGE> LANGUAGES = new ArrayList<>();
    private List<STATUS_LIFECYCLE> STATUS_LIFECYCLES = new ArrayList<>();
    private council.belfast.app.pojos.FORMS forms = new FORMS();
    /**
     * Catch-all store for named values that have no field of their own; being a HashMap, it keeps
     * no order and allows one null key.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getACCESS_KEY() {
        return ACCESS_KEY;
    }

    public String getAPP_VERSION() {
        return APP_VERSION;
    }

    /**
     * Returns the map itself, not a copy, so entries a caller puts or removes through it change
     * this object directly.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getBATCH_PROC_FREQ() {
        return BATCH_PROC_FREQ;
    }

    public String getBATCH_PROC_FREQ_CS() {
        return BATCH_PROC_FREQ_CS;
    }

    public String getCHILD_WISE_DATA() {
        return CHILD_WISE_DATA;
    }

    public String getCLIENT_ID() {
        return CLIENT_ID;
    }

    public String getCLIENT_NAME() {
        return CLIENT_NAME;
    }

    public String getCL_DESC() {
        return CL_DESC;
    }

    public String getCL_KEY() {
        return CL_KEY;
    }

    public String getCL_LANG_CODE() {
        return CL_LANG_CODE;
    }

    public String getCL_TIME_ZONE() {
        return CL_TIME_ZONE;
    }

    public String getCUSTOM_TABS_BG() {
        return CUSTOM_TABS_BG;
    }

    public String getDEFAULT_NEARBY_DISP() {
        return DEFAULT_NEARBY_DISP;
    }

    public String getDEF_COUNCIL_ID() {
        return DEF_COUNCIL_ID;
    }

    public String getDEF_COUNTRY_CODE() {
        return DEF_COUNTRY_CODE;
    }

    public String getDEF_GUEST_USER_ID() {
        return DEF_GUEST_USER_ID;
    }

    public String getDEF_REGION_ID() {
        return DEF_REGION_ID;
    }

    public String getEND_TRACKING_TIME() {
        return END_TRACKING_TIME;
    }

    public FORMS getForms() {
        return FORMS;
    }

    public String getHOME_PAGE_THEME() {
        return HOME_PAGE_THEME;
    }

    public String getISTORE_VERSION() {
        return ISTORE_VERSION;
    }

    /**
     * Returns the stored list itself; adding or removing items through it changes this object, and
     * after setLANGUAGES(null) this returns null.
     */
    public List<LANGUAGE> getLANGUAGES() {
        return LANGUAGES;
    }

    public String getLOC_ACCURACY_CS() {
        return LOC_ACCURACY_CS;
    }

    public String getLOC_ACCURACY_CZ() {
        return LOC_ACCURACY_CZ;
    }

    public String getLOC_TRACK_ENABLED() {
        return LOC_TRACK_ENABLED;
    }

    public String getLOC_TRACK_INTERVAL() {
        return LOC_TRACK_INTERVAL;
    }

    public String getLOC_TRACK_INTERVAL_CS() {
        return LOC_TRACK_INTERVAL_CS;
    }

    public String getNEARBY_BUTTON() {
        return NEARBY_BUTTON;
    }

    public List<SERVER> getSERVERS() {
        return SERVERS;
    }

    public String getSHOW_NEARBY() {
        return SHOW_NEARBY;
    }

    public String getSTART_TRACKING_TIME() {
        return START_TRACKING_TIME;
    }

    public List<STATUS_LIFECYCLE> getSTATUS_LIFECYCLES() {
        return STATUS_LIFECYCLES;
    }

    public String getTEST_FIRST_NAME() {
        return TEST_FIRST_NAME;
    }

    public String getTEST_LAST_NAME() {
        return TEST_LAST_NAME;
    }

    public String getTEST_MOBILE_PATTERN() {
        return TEST_MOBILE_PATTERN;
    }

    public String getUSAGE_COLLECTION() {
        return USAGE_COLLECTION;
    }

    public List<SERVER> getV6_SERVERS() {
        return V6_SERVERS;
    }

    public String getWAYPOINT_LIMIT() {
        return WAYPOINT_LIMIT;
    }

    public String getZIP_VERSION() {
        return ZIP_VERSION;
    }

    public void setACCESS_KEY(String ACCESS_KEY) {
        this.ACCESS_KEY = ACCESS_KEY;
    }

    public void setAPP_VERSION(String APP_VERSION) {
        this.APP_VERSION = APP_VERSION;
    }

    /**
     * Adds one entry rather than replacing the map; putting a name that is already present
     * overwrites its earlier value, so setting "a" to 1 and then to 2 leaves one entry "a" mapped
     * to 2.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setBATCH_PROC_FREQ(String BATCH_PROC_FREQ) {
        this.BATCH_PROC_FREQ = BATCH_PROC_FREQ;
    }

    public void setBATCH_PROC_FREQ_CS(String BATCH_PROC_FREQ_CS) {
        this.BATCH_PROC_FREQ_CS = BATCH_PROC_FREQ_CS;
    }

    public void setCHILD_WISE_DATA(String CHILD_WISE_DATA) {
        this.CHILD_WISE_DATA = CHILD_WISE_DATA;
    }

    public void setCLIENT_ID(String CLIENT_ID) {
        this.CLIENT_ID = CLIENT_ID;
    }

    public void setCLIENT_NAME(String CLIENT_NAME) {
        this.CLIENT_NAME = CLIENT_NAME;
    }

    public void setCL_DESC(String CL_DESC) {
        this.CL_DESC = CL_DESC;
    }

    public void setCL_KEY(String CL_KEY) {
        this.CL_KEY = CL_KEY;
    }

    public void setCL_LANG_CODE(String CL_LANG_CODE) {
        this.CL_LANG_CODE = CL_LANG_CODE;
    }

    public void setCL_TIME_ZONE(String CL_TIME_ZONE) {
        this.CL_TIME_ZONE = CL_TIME_ZONE;
    }

    public void setCUSTOM_TABS_BG(String CUSTOM_TABS_BG) {
        this.CUSTOM_TABS_BG = CUSTOM_TABS_BG;
    }

    public void setDEFAULT_NEARBY_DISP(String DEFAULT_NEARBY_DISP) {
        this.DEFAULT_NEARBY_DISP = DEFAULT_NEARBY_DISP;
    }

    public void setDEF_COUNCIL_ID(String DEF_COUNCIL_ID) {
        this.DEF_COUNCIL_ID = DEF_COUNCIL_ID;
    }

    public void setDEF_COUNTRY_CODE(String DEF_COUNTRY_CODE) {
        this.DEF_COUNTRY_CODE = DEF_COUNTRY_CODE;
    }

    public void setDEF_GUEST_USER_ID(String DEF_GUEST_USER_ID) {
        this.DEF_GUEST_USER_ID = DEF_GUEST_USER_ID;
    }

    public void setDEF_REGION_ID(String DEF_REGION_ID) {
        this.DEF_REGION_ID = DEF_REGION_ID;
    }

    public void setEND_TRACKING_TIME(String END_TRACKING_TIME) {
        this.END_TRACKING_TIME = END_TRACKING_TIME;
    }

    /**
     * Stores the given object itself in the uppercase FORMS field; passing null makes getForms
     * return null again.
     */
    public void setForms(FORMS FORMS) {
        this.FORMS = FORMS;
    }

    public void setHOME_PAGE_THEME(String HOME_PAGE_THEME) {
        this.HOME_PAGE_THEME = HOME_PAGE_THEME;
    }

    public void setISTORE_VERSION(String ISTORE_VERSION) {
        this.ISTORE_VERSION = ISTORE_VERSION;
    }

    public void setLANGUAGES(List<LANGUAGE> LANGUAGES) {
        this.LANGUAGES = LANGUAGES;
    }

    public void setLOC_ACCURACY_CS(String LOC_ACCURACY_CS) {
        this.LOC_ACCURACY_CS = LOC_ACCURACY_CS;
    }

    public void setLOC_ACCURACY_CZ(String LOC_ACCURACY_CZ) {
        this.LOC_ACCURACY_CZ = LOC_ACCURACY_CZ;
    }

    public void setLOC_TRACK_ENABLED(String LOC_TRACK_ENABLED) {
        this.LOC_TRACK_ENABLED = LOC_TRACK_ENABLED;
    }

    public void setLOC_TRACK_INTERVAL(String LOC_TRACK_INTERVAL) {
        this.LOC_TRACK_INTERVAL = LOC_TRACK_INTERVAL;
    }

    public void setLOC_TRACK_INTERVAL_CS(String LOC_TRACK_INTERVAL_CS) {
        this.LOC_TRACK_INTERVAL_CS = LOC_TRACK_INTERVAL_CS;
    }

    public void setNEARBY_BUTTON(String NEARBY_BUTTON) {
        this.NEARBY_BUTTON = NEARBY_BUTTON;
    }

    /**
     * Replaces the list reference instead of copying the items, so later changes the caller makes
     * to the passed list show up through getSERVERS.
     */
    public void setSERVERS(List<SERVER> SERVERS) {
        this.SERVERS = SERVERS;
    }

    public void setSHOW_NEARBY(String SHOW_NEARBY) {
        this.SHOW_NEARBY = SHOW_NEARBY;
    }

    public void setSTART_TRACKING_TIME(String START_TRACKING_TIME) {
        this.START_TRACKING_TIME = START_TRACKING_TIME;
    }

    public void setSTATUS_LIFECYCLES(List<STATUS_LIFECYCLE> STATUS_LIFECYCLES) {
        this.STATUS_LIFECYCLES = STATUS_LIFECYCLES;
    }

    public void setTEST_FIRST_NAME(String TEST_FIRST_NAME) {
        this.TEST_FIRST_NAME = TEST_FIRST_NAME;
    }

    public void setTEST_LAST_NAME(String TEST_LAST_NAME) {
        this.TEST_LAST_NAME = TEST_LAST_NAME;
    }

    public void setTEST_MOBILE_PATTERN(String TEST_MOBILE_PATTERN) {
        this.TEST_MOBILE_PATTERN = TEST_MOBILE_PATTERN;
    }

    public void setUSAGE_COLLECTION(String USAGE_COLLECTION) {
        this.USAGE_COLLECTION = USAGE_COLLECTION;
    }

    /**
     * Same replacing behaviour as setSERVERS but for V6_SERVERS only; SERVERS is left untouched.
     */
    public void setV6_SERVERS(List<SERVER> V6_SERVERS) {
        this.V6_SERVERS = V6_SERVERS;
    }

    public void setWAYPOINT_LIMIT(String WAYPOINT_LIMIT) {
        this.WAYPOINT_LIMIT = WAYPOINT_LIMIT;
    }

    public void setZIP_VERSION(String ZIP_VERSION) {
        this.ZIP_VERSION = ZIP_VERSION;
    }

    /**
     * Fixed stream identifier for serialization, so adding or removing fields does not by itself
     * stop older serialized instances from loading; fields absent from the stream come back null,
     * not as the empty lists the initializers give, since this class's constructor is not run when
     * reading.
     */
    private static final long serialVersionUID = 1L;
}
