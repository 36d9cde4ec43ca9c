/*
 * Groups a parameter code with its list of P_SUB_PARAM entries. The list starts empty,
 * getP_SUB_PARAMS returns that live list, and setP_SUB_PARAMS swaps in the caller's list
 * reference.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class P_PARAM implements Serializable {

    private String P_PARAM_CODE;

    public String getP_PARAM_CODE() {
        return P_PARAM_CODE;
    }

    public List<P_SUB_PARAM> getP_SUB_PARAMS() {
        return P_SUB_PARAMS;
    }

    public void setP_PARAM_CODE(String p_PARAM_CODE) {
        P_PARAM_CODE = p_PARAM_CODE;
    }

    public void setP_SUB_PARAMS(List<P_SUB_PARAM> p_SUB_PARAMS) {
        P_SUB_PARAMS = p_SUB_PARAMS;
    }

    private List<P_SUB_PARAM> P_SUB_PARAMS = new ArrayList<P_SUB_PARAM>();

}
