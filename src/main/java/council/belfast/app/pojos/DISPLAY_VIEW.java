/*
 * Pairs a string VALUE with a list of untyped SUB_PARAMS, which starts as an empty list.
 * getSUB_PARAMS returns that same list object, so changes through it show here, and setSUB_PARAMS
 * swaps in any list it is given, null included.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DISPLAY_VIEW implements Serializable
{

    private static final long serialVersionUID = 1L;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;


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
