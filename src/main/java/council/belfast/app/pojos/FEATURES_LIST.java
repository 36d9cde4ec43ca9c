/*
 * Holds a string VALUE, a list of SUB_PARAM entries and a map of extra named properties. The list
 * and map start empty, the getters return them live, and setSUB_PARAMS replaces the list with
 * whatever it receives.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FEATURES_LIST implements Serializable
{

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
    private String VALUE;


    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<SUB_PARAM> getSUB_PARAMS() {
        return SUB_PARAMS;
    }


    public String getVALUE() {
        return VALUE;
    }

    /**
     * Adds one entry per call; a repeated name overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }


    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
