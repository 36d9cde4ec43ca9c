/*
 * Serializable value object holding a VALUE string, a typed list of SUB_PARAM entries and an open
 * map of extra named values.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WELCOME_PAGE implements Serializable{

    /**
     * Starts empty, so reading it before any setter call gives an empty list; the setter can swap
     * in another list or null.
     */
    private List<SUB_PARAM> SUB_PARAMS = new ArrayList<SUB_PARAM>();
    private String VALUE;
    /**
     * The getter returns this same map; setAdditionalProperties puts one entry, replacing any
     * earlier value for that name.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * @return The SUB_PARAMS
     */
    public List<SUB_PARAM> getSUB_PARAMS() {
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
    public void setSUB_PARAMS(List<SUB_PARAM> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    /**
     * @param VALUE The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
