package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Detail entry held in COUNCIL_INFO's list. Every value, including LAT and LONG, is a String that
 * starts as null.
 */
public class COUNCIL_INFO_DET  implements Serializable
{
    /**
     * Fixed at 1L, like COUNCIL_INFO, so entries nested in it follow the same versioning rule when
     * deserialized.
     */
    private static final long serialVersionUID = 1L;
    private String BANNER;
    private String EMAIL;
    private String ICON;
    /**
     * LAT and LONG are text. Any numeric use must parse them and cope with null or malformed
     * values.
     */
    private String LAT;
    private String LOCATION;
    /**
     * A field named LONG is legal because Java keywords are lowercase. It has nothing to do with
     * the long type.
     */
    private String LONG;
    private String NAME;
    private String PHONE;
    private String WEBURL;

    /**
     * @return
     * The BANNER
     */
    public String getBANNER() {
        return BANNER;
    }

    /**
     * @param BANNER
     * The BANNER
     */
    public void setBANNER(String BANNER) {
        this.BANNER = BANNER;
    }

    /**
     * @return
     * The EMAIL
     */
    public String getEMAIL() {
        return EMAIL;
    }

    /**
     * @param EMAIL
     * The EMAIL
     */
    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    /**
     * @return
     * The ICON
     */
    public String getICON() {
        return ICON;
    }

    /**
     * @param ICON
     * The ICON
     */
    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    /**
     * @return
     * The LAT
     */
    public String getLAT() {
        return LAT;
    }

    /**
     * @param LAT
     * The LAT
     */
    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    /**
     * @return
     * The LOCATION
     */
    public String getLOCATION() {
        return LOCATION;
    }

    /**
     * @param LOCATION
     * The LOCATION
     */
    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    /**
     * @return
     * The LONG
     */
    public String getLONG() {
        return LONG;
    }

    /**
     * @param LONG
     * The LONG
     */
    public void setLONG(String LONG) {
        this.LONG = LONG;
    }

    /**
     * @return
     * The NAME
     */
    public String getNAME() {
        return NAME;
    }

    /**
     * @param NAME
     * The NAME
     */
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * @return
     * The PHONE
     */
    public String getPHONE() {
        return PHONE;
    }

    /**
     * @param PHONE
     * The PHONE
     */
    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    /**
     * @return
     * The WEBURL
     */
    public String getWEBURL() {
        return WEBURL;
    }

    /**
     * @param WEBURL
     * The WEBURL
     */
    public void setWEBURL(String WEBURL) {
        this.WEBURL = WEBURL;
    }

}
