/*
 * Serializable wrapper for a list of P_PARAM entries. The list starts empty, so the getter returns
 * null only after the setter is given null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ABOUT_US implements Serializable {
    private List<P_PARAM> P_PARAMS = new ArrayList();

    public List<P_PARAM> getP_PARAMS() {
        return this.P_PARAMS;
    }

    public void setP_PARAMS(List<P_PARAM> P_PARAMS) {
        this.P_PARAMS = P_PARAMS;
    }
}
