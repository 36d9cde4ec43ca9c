/*
 * Collects TAP_HISTORY records in a list that starts empty; unlike most classes here, it does not
 * implement Serializable.
 */
package council.belfast.app.pojos;

import java.util.ArrayList;
import java.util.List;

public class TAB_STATS {

    private List<TAP_HISTORY> TAP_HISTORY = new ArrayList<>();

    public List<TAP_HISTORY> getTAP_HISTORY() {
        return TAP_HISTORY;
    }

    public void setTAP_HISTORY(List<TAP_HISTORY> tAPHISTORY) {
        this.TAP_HISTORY = tAPHISTORY;
    }

}
