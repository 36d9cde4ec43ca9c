/*
 * Pairs a string VALUE with a list of untyped SUB_PARAMS that starts empty rather than null. The
 * getter hands back the live list, and the setter stores whatever list it receives, including
 * null, in place of the initial one.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CUSTOM_TABS_BG implements Serializable
{

    private static final long serialVersionUID = 1L;
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();

    /**
     *
     * @return
     * The SUBPARAMS
     */
    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     *
     * @param SUBPARAMS
     * The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<Object> SUBPARAMS) {
        this.SUB_PARAMS = SUBPARAMS;
    }

    /**
     *
     * @return
     * The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     *
     * @param VALUE
     * The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
