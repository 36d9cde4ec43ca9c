/*
 * Serializable holder of a string VALUE and a SUB_PARAMS list that starts empty; it keeps no
 * extra-property map.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HOME_PAGE_THEME implements Serializable {


    private String VALUE;
    /**
     * Java serialization succeeds only if each Object element is itself Serializable.
     */
    private List<Object> SUB_PARAMS = new ArrayList<Object>();

    public HOME_PAGE_THEME() {
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
