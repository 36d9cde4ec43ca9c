/*
 * Describes one council as thirteen string fields: name, description, id, country, region id, time
 * zone, address, post code, phone number, website URL, the anonymous submission setting and
 * coordinates. Each field has an unchecked getter and setter, so any of them reads as null until
 * set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Every field is a String, so the whole object can be written and read back by Java serialization.
 */
public class USER_COUNCIL  implements Serializable {
    private String COUNCIL_DESC;
    private String COUNTRY;
    private String REGION_ID;
    private String WEBSITE_URL;
    private String COUNCIL_NAME;
    private String ADDRESS;
    private String PHONE_NUMBER;
    /**
     * COUNCIL_ID is a string here, while TAP_HISTORY keeps COUNCIL_ID as an Integer, so matching
     * the two requires a conversion.
     */
    private String COUNCIL_ID;
    private String POST_CODE;
    private String COUNCIL_TIME_ZONE;
    /**
     * Stored as text, so the caller decides which string allows anonymous submission; null means
     * the field was never set.
     */
    private String ANONYMOUS_SUBMISSION;
    /**
     * Coordinates are strings and must be parsed before any numeric use; an empty or non-numeric
     * string would fail that parsing.
     */
    private String  LATITUDE;
    private String LONGITUDE;

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getANONYMOUS_SUBMISSION() {
        return ANONYMOUS_SUBMISSION;
    }

    public String getCOUNCIL_DESC() {
        return COUNCIL_DESC;
    }

    public String getCOUNCIL_ID() {
        return COUNCIL_ID;
    }

    public String getCOUNCIL_NAME() {
        return COUNCIL_NAME;
    }

    public String getCOUNCIL_TIME_ZONE() {
        return COUNCIL_TIME_ZONE;
    }

    public String getCOUNTRY() {
        return COUNTRY;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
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

    public String getWEBSITE_URL() {
        return WEBSITE_URL;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setANONYMOUS_SUBMISSION(String ANONYMOUS_SUBMISSION) {
        this.ANONYMOUS_SUBMISSION = ANONYMOUS_SUBMISSION;
    }

    public void setCOUNCIL_DESC(String COUNCIL_DESC) {
        this.COUNCIL_DESC = COUNCIL_DESC;
    }

    public void setCOUNCIL_ID(String COUNCIL_ID) {
        this.COUNCIL_ID = COUNCIL_ID;
    }

    public void setCOUNCIL_NAME(String COUNCIL_NAME) {
        this.COUNCIL_NAME = COUNCIL_NAME;
    }

    public void setCOUNCIL_TIME_ZONE(String COUNCIL_TIME_ZONE) {
        this.COUNCIL_TIME_ZONE = COUNCIL_TIME_ZONE;
    }

    public void setCOUNTRY(String COUNTRY) {
        this.COUNTRY = COUNTRY;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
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

    public void setWEBSITE_URL(String WEBSITE_URL) {
        this.WEBSITE_URL = WEBSITE_URL;
    }

}
