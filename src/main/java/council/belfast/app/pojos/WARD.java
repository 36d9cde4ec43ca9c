package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Serializable ward record. The id and name are both kept as strings, and each reads null until
 * its setter runs.
 */
public class WARD implements Serializable{


    private String WARD_ID;
    private String WARD_NAME;
    /**
     * @return The WARD_ID
     */
    public String getWARD_ID() {
        return WARD_ID;
    }

    /**
     * @return The WARD_NAME
     */
    public String getWARD_NAME() {
        return WARD_NAME;
    }

    /**
     * @param WARD_ID The WARD_ID
     */
    public void setWARD_ID(String WARD_ID) {
        this.WARD_ID = WARD_ID;
    }

    /**
     * @param WARD_NAME The WARD_NAME
     */
    public void setWARD_NAME(String WARD_NAME) {
        this.WARD_NAME = WARD_NAME;
    }
}
