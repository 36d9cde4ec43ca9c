/*
 * Holds one string value, a list of sub-parameters typed only as Object, and a map of extra
 * key-value properties. Each getter hands back the stored object itself.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NEW_VERSION_MESSAGE implements Serializable {

    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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
     * Adds one entry per call rather than replacing the map, so a repeated key keeps only the last
     * value.
     */
    public void setAdditionalProperties(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
