/*
 * Groups a list of LIFECYCLE entries with the lifecycle's id, name and type, which are kept as
 * strings.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class STATUS_LIFECYCLE implements Serializable {

    /**
     * Starts as an empty list, so the getter returns a non-null list unless the setter replaces it
     * with null. The getter hands back the live list, so adding to it changes this object.
     */
    private List<LIFECYCLE> LIFECYCLES = new ArrayList<>();

    public List<LIFECYCLE> getLIFECYCLES() {
        return LIFECYCLES;
    }

    public void setLIFECYCLES(List<LIFECYCLE> lIFECYCLES) {
        this.LIFECYCLES = lIFECYCLES;
    }


    private String LIFECYCLE_ID;
    private String NAME;
    private String TYPE;

    public String getLIFECYCLE_ID() {
        return LIFECYCLE_ID;
    }

    public void setLIFECYCLE_ID(String lIFECYCLE_ID) {
        this.LIFECYCLE_ID = lIFECYCLE_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String nAME) {
        this.NAME = nAME;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String tYPE) {
        this.TYPE = tYPE;
    }


}
