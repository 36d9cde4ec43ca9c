/*
 * Carries one council's settings as plain string fields, each with a getter and setter that read
 * or write it directly with no checks or conversion. Every value is kept as text, including
 * numbers such as coordinates and minutes, so any parsing is left to the caller and an unset value
 * stays null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Implements Serializable but declares no serialVersionUID, so the JVM computes one from the class
 * shape; adding, removing or renaming a field changes that id and can make copies serialized
 * earlier unreadable.
 */
public class COUNCIL implements Serializable
{

    private String ADDRESS;
    private String COUNCIL_DESC;
    private String COUNCIL_ID;
    private String COUNCIL_LANG_CODE;
    private String COUNCIL_NAME;
    private String COUNCIL_TIME_ZONE;
    private String DEF_FORM_ID;
    /**
     * Held as text, not a number; nothing here checks that it parses, so a caller that converts it
     * must handle null or non-numeric input.
     */
    private String DRIVING_MINUTES;
    private String DRIVING_UNIT;
    private String EVENTS_FEED;
    /**
     * Latitude and longitude are stored as separate strings, and setting one does not touch the
     * other, so only one of the pair may be set until both setters have run.
     */
    private String LATITUDE;
    private String LONGITUDE;
    private String NEWS_FEED;
    private String PHONE_NUMBER;
    private String POST_CODE;
    private String REGION_ID;
    private String REPORT_PREFIX;
    private String WEBSITE_URL;

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getCOUNCIL_DESC() {
        return COUNCIL_DESC;
    }

    public String getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public String getCOUNCIL_LANG_CODE() {
        return COUNCIL_LANG_CODE;
    }

    public String getCOUNCIL_NAME() {
        return COUNCIL_NAME;
    }

    public String getCOUNCIL_TIME_ZONE() {
        return COUNCIL_TIME_ZONE;
    }

    public String getDEF_FORM_ID() {
        return DEF_FORM_ID;
    }

    public String getDRIVING_MINUTES() {
        return DRIVING_MINUTES;
    }

    public String getDRIVING_UNIT() {
        return DRIVING_UNIT;
    }

    public String getEVENTS_FEED() {
        return EVENTS_FEED;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getNEWS_FEED() {
        return NEWS_FEED;
    }

    public String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    public String getPOST_CODE() {
        return POST_CODE;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public String getREPORT_PREFIX() {
        return REPORT_PREFIX;
    }

    public String getWEBSITE_URL() {
        return WEBSITE_URL;
    }

    /**
     * Each setter assigns the argument as given: null, empty or untrimmed strings are stored
     * unchanged and come back the same way from the getter.
     */
    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setCOUNCIL_DESC(String COUNCIL_DESC) {
        this.COUNCIL_DESC = COUNCIL_DESC;
    }

    public void setCOUNCIL_ID(String COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    public void setCOUNCIL_LANG_CODE(String COUNCIL_LANG_CODE) {
        this.COUNCIL_LANG_CODE = COUNCIL_LANG_CODE;
    }

    public void setCOUNCIL_NAME(String COUNCIL_NAME) {
        this.COUNCIL_NAME = COUNCIL_NAME;
    }

    public void setCOUNCIL_TIME_ZONE(String COUNCIL_TIME_ZONE) {
        this.COUNCIL_TIME_ZONE = COUNCIL_TIME_ZONE;
    }

    public void setDEF_FORM_ID(String DEF_FORM_ID) {
        this.DEF_FORM_ID = DEF_FORM_ID;
    }

    public void setDRIVING_MINUTES(String DRIVING_MINUTES) {
        this.DRIVING_MINUTES = DRIVING_MINUTES;
    }

    public void setDRIVING_UNIT(String DRIVING_UNIT) {
        this.DRIVING_UNIT = DRIVING_UNIT;
    }

    public void setEVENTS_FEED(String EVENTS_FEED) {
        this.EVENTS_FEED = EVENTS_FEED;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setNEWS_FEED(String NEWS_FEED) {
        this.NEWS_FEED = NEWS_FEED;
    }

    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    public void setPOST_CODE(String POST_CODE) {
        this.POST_CODE = POST_CODE;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public void setREPORT_PREFIX(String REPORT_PREFIX) {
        this.REPORT_PREFIX = REPORT_PREFIX;
    }

    public void setWEBSITE_URL(String WEBSITE_URL) {
        this.WEBSITE_URL = WEBSITE_URL;
    }
}
