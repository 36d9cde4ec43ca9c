/*
 * Describes one country with its list of USER_REGION entries, its code, name, description, time
 * zone, language code, council and region labels, and REGION_WISE_DATA. Apart from the list, every
 * field is a string. USER_COUNTRIES holds these objects and each one holds its regions, so the
 * data nests from country to region.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class USER_COUNTRY  implements Serializable {

    /**
     * Starts as an empty list, so getREGIONS returns null only if setREGIONS was passed null. The
     * list is returned live, so adding regions through it changes this country.
     */
    private List<USER_REGION> REGIONS = new ArrayList<>();

    public List<USER_REGION> getREGIONS() {
        return REGIONS;
    }

    public void setREGIONS(List<USER_REGION> rEGIONS) {
        this.REGIONS = rEGIONS;
    }

    private String COUNCIL_LABEL;
    private String REGION_LABEL;
    private String CODE;
    private String COUNTRY_DESC;
    private String NAME;
    /**
     * Kept as a string, so whether it acts as a flag or a value is left to the reader's
     * comparison; it is null if never set.
     */
    private String REGION_WISE_DATA;
    private String COUNTRY_TIME_ZONE;
    private String COUNTRY_LANG_CODE;

    public String getCODE() {
        return CODE;
    }

    public String getCOUNCIL_LABEL() {
        return COUNCIL_LABEL;
    }

    public String getCOUNTRY_DESC() {
        return COUNTRY_DESC;
    }

    public String getCOUNTRY_LANG_CODE() {
        return COUNTRY_LANG_CODE;
    }

    public String getCOUNTRY_TIME_ZONE() {
        return COUNTRY_TIME_ZONE;
    }

    public String getNAME() {
        return NAME;
    }

    public String getREGION_LABEL() {
        return REGION_LABEL;
    }

    public String getREGION_WISE_DATA() {
        return REGION_WISE_DATA;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setCOUNCIL_LABEL(String COUNCIL_LABEL) {
        this.COUNCIL_LABEL = COUNCIL_LABEL;
    }

    public void setCOUNTRY_DESC(String COUNTRY_DESC) {
        this.COUNTRY_DESC = COUNTRY_DESC;
    }

    public void setCOUNTRY_LANG_CODE(String COUNTRY_LANG_CODE) {
        this.COUNTRY_LANG_CODE = COUNTRY_LANG_CODE;
    }

    public void setCOUNTRY_TIME_ZONE(String COUNTRY_TIME_ZONE) {
        this.COUNTRY_TIME_ZONE = COUNTRY_TIME_ZONE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setREGION_LABEL(String REGION_LABEL) {
        this.REGION_LABEL = REGION_LABEL;
    }

    public void setREGION_WISE_DATA(String REGION_WISE_DATA) {
        this.REGION_WISE_DATA = REGION_WISE_DATA;
    }
}
