/*
 * Serializable holder for a string VALUE, an open SUB_PARAMS list and a map of extra named
 * properties, the two collections both empty when built.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITUNES_APP_NAME implements Serializable {


    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public ITUNES_APP_NAME() {
    }

    /**
     * Hands out the live map, so edits made through it change this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }


    /**
     * A repeated name overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }


    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }


    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
