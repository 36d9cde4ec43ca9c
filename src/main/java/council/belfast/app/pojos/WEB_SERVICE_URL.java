/*
 * Serializable value object holding a VALUE string, a list of untyped sub-parameters and an open
 * map of extra named values.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WEB_SERVICE_URL implements Serializable{

    /**
     * Elements are plain Objects; the list starts empty, but the setter can replace it with
     * another list or null.
     */
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;
    /**
     * The getter returns this same map; setAdditionalProperties overwrites any existing entry with
     * the same name.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * @return The SUB_PARAMS
     */
    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     * @return The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * @param SUB_PARAMS The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    /**
     * @param VALUE The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
