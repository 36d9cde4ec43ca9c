/*
 * Pairs a string value with a list of sub-parameters typed as Object, so readers must cast each
 * element. The list starts empty and the getter returns it live.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TAB_SELECT_FONT implements Serializable {

    private List<Object> SUB_PARAMS = new ArrayList<>();
    private String VALUE;

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> sUBPARAMS) {
        this.SUB_PARAMS = sUBPARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
