/*
 * Stores a value as a string alongside a list of untyped sub-parameters and a map of extra named
 * properties; the list and the map start empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TITLE_FONT_COLOR implements Serializable {

    private List<Object> SUB_PARAMS = new ArrayList<>();
    private String VALUE;
    /**
     * The getter returns this live map, and setAdditionalProperties puts one entry into it, so a
     * repeated name keeps only the last value given.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> sUBPARAMS) {
        this.SUB_PARAMS = sUBPARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
