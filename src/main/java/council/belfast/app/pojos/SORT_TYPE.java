/*
 * Holds a VALUE string and a list of SUB_PARAM entries that starts empty. The getter returns the
 * live list, and the setter keeps the caller's reference without copying it.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SORT_TYPE implements Serializable {

    private String VALUE;
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
