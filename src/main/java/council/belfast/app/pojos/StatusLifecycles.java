/*
 * Wraps a list of STATUS_LIFECYCLE entries. The list starts empty, the getter returns the live
 * list and the setter replaces it outright.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatusLifecycles implements Serializable {

    private List<STATUS_LIFECYCLE> STATUS_LIFECYCLES = new ArrayList<>();

    public List<STATUS_LIFECYCLE> getSTATUS_LIFECYCLES() {
        return STATUS_LIFECYCLES;
    }

    public void setSTATUS_LIFECYCLES(List<STATUS_LIFECYCLE> sTATUS_LIFECYCLES) {
        this.STATUS_LIFECYCLES = sTATUS_LIFECYCLES;
    }



}
