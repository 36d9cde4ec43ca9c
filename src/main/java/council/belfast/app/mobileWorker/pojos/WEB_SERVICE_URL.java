/*
 * Holds a VALUE string, a list of sub-parameters of any type and a map of extra named entries; the
 * collections start empty and the string starts null.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WEB_SERVICE_URL {

    private String VALUE;
    /**
     * Typed List<Object>, so entries of any kind can sit side by side; readers must check or cast
     * each one.
     */
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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
     * @param VALUE
     *     The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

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
     * @param SUBPARAMS
     *     The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<Object> SUBPARAMS) {
        // Swaps in the given list reference; passing null makes getSUB_PARAMS return null.
        this.SUB_PARAMS = SUBPARAMS;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * One put per call; a repeated name overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
