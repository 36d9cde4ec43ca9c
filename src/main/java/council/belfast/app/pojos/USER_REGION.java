/*
 * Holds one region's id, name and time zone as strings. USER_COUNTRY keeps a list of these, and
 * REGION_ID is a String here just as it is in USER_COUNCIL.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class USER_REGION implements Serializable {

    private String REGION_ID;
    private String NAME;
    private String REGION_TIME_ZONE;

    public String getNAME() {
        return NAME;
    }

    public String getREGION_ID() {
        return REGION_ID;
    }

    public String getREGION_TIME_ZONE() {
        return REGION_TIME_ZONE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setREGION_ID(String REGION_ID) {
        this.REGION_ID = REGION_ID;
    }

    public void setREGION_TIME_ZONE(String REGION_TIME_ZONE) {
        this.REGION_TIME_ZONE = REGION_TIME_ZONE;
    }
}
