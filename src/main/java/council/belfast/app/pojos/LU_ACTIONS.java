/*
 * Holds a list of LU_ACTION entries plus a map for extra named properties. Both start empty, and
 * the getters return the stored objects themselves.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LU_ACTIONS implements Serializable{


	private List<LU_ACTION> I_LU_ACTION = new ArrayList<LU_ACTION>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The I_LU_ACTION
     */
    public List<LU_ACTION> getI_LU_ACTION() {
        return I_LU_ACTION;
    }

    /**
     * 
     * @param name
     *     The property name
     * @param value
     *     The property value
     */
    public void setAdditionalProperties(String name, Object value) {
        // Adds or replaces one entry rather than replacing the map, so a repeated name keeps only
        // the last value; a HashMap also accepts a null name or value.
        this.additionalProperties.put(name, value);
    }
    /**
     * 
     * @param I_LU_ACTION
     *     The I_LU_ACTION
     */
    public void setI_LU_ACTION(List<LU_ACTION> I_LU_ACTION) {
        this.I_LU_ACTION = I_LU_ACTION;
    }


}
