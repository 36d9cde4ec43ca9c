/*
 * Serializable holder of a string VALUE, a SUB_PARAMS list and a map of extra named properties,
 * with both collections empty on construction.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HOME_BUTTON_BACKGROUND implements Serializable {


    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public HOME_BUTTON_BACKGROUND() {
    }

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
     * Adds or overwrites one entry; no setter replaces or clears the map, so removing entries goes
     * through the map returned by getAdditionalProperties.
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
