/*
 * Holds a VALUE string and a list of sub-parameters of any type. The list starts empty, and both
 * the getter and the setter pass the list by reference.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MAX_HEIGHT implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible edits to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String VALUE;
	private List<Object> SUB_PARAMS = new ArrayList<Object>();
	
    /**
     * 
     * @return
     *     The SUB_PARAMS
     */
    public List<Object> getSUB_PARAMS() {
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
     * @param SUB_PARAMS
     *     The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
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
