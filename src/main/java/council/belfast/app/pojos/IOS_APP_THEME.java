/*
 * Pairs a string VALUE, null until set, with a SUB_PARAMS list that starts empty; no
 * extra-property map is kept.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IOS_APP_THEME implements Serializable {


    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();

    public IOS_APP_THEME() {
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }


    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
