/*
 * Pairs a string VALUE with a list of untyped SUB_PARAMS that starts empty. The getter returns the
 * live list and the setter stores whatever list it gets, null included.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ERROR_MAX_LENGTH_REACHED implements Serializable
{

    /**
     * A fixed id of 1 keeps serialized copies readable after compatible field changes, as long as
     * this value stays the same.
     */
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
