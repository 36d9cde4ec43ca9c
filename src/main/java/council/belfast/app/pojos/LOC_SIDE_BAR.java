/*
 * Pairs a VALUE string with a list of SUB_PARAM entries that starts empty. The accessors are named
 * SUB_PARAM while the field is SUB_PARAMS, so tools that map fields see SUB_PARAMS and tools that
 * map getters and setters see SUB_PARAM.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LOC_SIDE_BAR implements Serializable{


	private String VALUE;
	private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();

    /**
     * 
     * @return
     *     The SUB_PARAM
     */
    public List<SUB_PARAM> getSUB_PARAM() {
        return SUB_PARAMS;
    }

    /**
     * 
     * @return
     *     The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     * 
     * @param SUB_PARAM
     *     The SUB_PARAM
     */
    public void setSUB_PARAM(List<SUB_PARAM> SUB_PARAM) {
        this.SUB_PARAMS = SUB_PARAM;
    }

    /**
     * 
     * @param VALUE
     *     The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
