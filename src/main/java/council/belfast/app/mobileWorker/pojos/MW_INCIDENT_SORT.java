/*
 * Holds a VALUE string, null until set, and a list of SUB_PARAM_ entries that starts empty; unlike
 * the two sidebar classes, it keeps no map of extra values.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MW_INCIDENT_SORT implements Serializable {
    private List<SUB_PARAM_> SUB_PARAMS = new ArrayList<SUB_PARAM_>();
    private String VALUE;

    public List<SUB_PARAM_> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setSUB_PARAMS(List<SUB_PARAM_> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
