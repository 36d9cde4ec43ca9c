/*
 * Serializable value object with a string VALUE and a SUB_PARAMS list. The list starts as an empty
 * ArrayList, so it is null only if the setter is passed null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APPLY_BRAND_COLOUR implements Serializable {
    private List<Object> SUB_PARAMS = new ArrayList();
    private String VALUE;

    public List<Object> getSUB_PARAMS() {
        return this.SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS2) {
        this.SUB_PARAMS = SUB_PARAMS2;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    public void setVALUE(String VALUE2) {
        this.VALUE = VALUE2;
    }
}
