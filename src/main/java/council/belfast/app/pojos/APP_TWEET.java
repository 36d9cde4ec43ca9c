/*
 * Serializable value object with a string VALUE, a SUB_PARAMS list and a map of extra named
 * properties. The list and the map start empty. setAdditionalProperties adds one entry at a time
 * rather than replacing the map.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APP_TWEET implements Serializable {
    private Map<String, Object> additionalProperties = new HashMap();
    private List<Object> SUB_PARAMS = new ArrayList();
    private String VALUE;

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<Object> getSUB_PARAMS() {
        return this.SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS2) {
        this.SUB_PARAMS = SUB_PARAMS2;
    }

    public String getVALUE() {
        return this.VALUE;
    }

    public void setVALUE(String VALUE2) {
        this.VALUE = VALUE2;
    }

    /**
     * A name already in the map has its value replaced, as HashMap.put does.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
