/*
 * Wraps a list of REGION objects under the name REGION, together with a map of extra properties;
 * both start empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class REGIONS implements Serializable {
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    private List<REGION> REGION = new ArrayList<REGION>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<REGION> getREGION() {
        return REGION;
    }

    /**
     * Puts a single key-value pair, replacing any earlier value for that key.
     */
    public void setAdditionalProperties(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    public void setREGION(List<REGION> REGION) {
        this.REGION = REGION;
    }
}
