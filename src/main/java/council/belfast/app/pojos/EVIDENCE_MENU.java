/*
 * Pairs a string VALUE with a list of SUB_PARAM entries, typed unlike the Object lists in similar
 * holders. The list starts empty, the getter returns it live, and the setter replaces it with
 * whatever is passed.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EVIDENCE_MENU implements Serializable
{

    /**
     * A fixed id, so serialized copies stay readable across compatible class changes while this
     * value is unchanged.
     */
    private static final long serialVersionUID = 1L;
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
    private String VALUE;


    /**
     *
     * @return
     * The SUBPARAMS
     */
    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     *
     * @param SUBPARAMS
     * The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<SUB_PARAM> SUBPARAMS) {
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
