/*
 * Records one tap history entry: start and end timestamps, active time, coordinates, language
 * code, test mode, zip version, and the council, user, tap and type ids it refers to. Each field
 * has a plain getter and setter with no checks.
 */
package council.belfast.app.pojos;

public class TAP_HISTORY {

    /**
     * ACTIVE_TIME, TEST_MODE and ZIP_VERSION are primitives, so they default to 0 when never set.
     * The Integer fields default to null, so unboxing one of those into an int throws
     * NullPointerException.
     */
    private long ACTIVE_TIME;
    private Integer COUNCIL_ID;
    /**
     * Timestamps and coordinates are stored as strings, so any ordering or arithmetic on them
     * requires the caller to parse them first.
     */
    private String END_TS;
    private String LANG_CODE;
    private String LATITUDE;
    private String LONGITUDE;
    private String START_TS;
    private Integer TAP_ID;
    /**
     * TEST_MODE is a plain int rather than a boolean, so the meaning of each value is left to the
     * code that reads it.
     */
    private int TEST_MODE;
    private String TYPE;
    private Integer TYPE_PK;
    private Integer USER_ID;
    private int ZIP_VERSION;

    public long getACTIVE_TIME() {
        return ACTIVE_TIME;
    }

    public void setACTIVE_TIME(long ACTIVE_TIME) {
        this.ACTIVE_TIME = ACTIVE_TIME;
    }

    public Integer getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public void setCOUNCIL_ID(Integer COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    public String getEND_TS() {
        return END_TS;
    }

    public void setEND_TS(String END_TS) {
        this.END_TS = END_TS;
    }

    public String getLANG_CODE() {
        return LANG_CODE;
    }

    public void setLANG_CODE(String LANG_CODE) {
        this.LANG_CODE = LANG_CODE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getSTART_TS() {
        return START_TS;
    }

    public void setSTART_TS(String START_TS) {
        this.START_TS = START_TS;
    }

    public Integer getTAP_ID() {
        return TAP_ID;
    }

    public void setTAP_ID(Integer TAP_ID) {
        this.TAP_ID = TAP_ID;
    }

    public int getTEST_MODE() {
        return TEST_MODE;
    }

    public void setTEST_MODE(int TEST_MODE) {
        this.TEST_MODE = TEST_MODE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public Integer getTYPE_PK() {
        return TYPE_PK;
    }

    public void setTYPE_PK(Integer TYPE_PK) {
        this.TYPE_PK = TYPE_PK;
    }

    public Integer getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(Integer USER_ID) {
        this.USER_ID = USER_ID;
    }

    public int getZIP_VERSION() {
        return ZIP_VERSION;
    }

    public void setZIP_VERSION(int zIPVERSION) {
        this.ZIP_VERSION = zIPVERSION;
    }
}
