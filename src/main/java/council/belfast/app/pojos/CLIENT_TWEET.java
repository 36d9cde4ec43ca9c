/*
 * Holds a string VALUE and a list of untyped SUB_PARAMS, and keeps any extra named properties in a
 * map. The getters return the live map and list, so a caller that changes them changes this
 * object.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CLIENT_TWEET implements Serializable
{

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;


    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }


    public String getVALUE() {
        return VALUE;
    }


    /**
     * Adds or replaces one entry per call instead of swapping the whole map; a repeated name
     * overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }


    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }


}
