/*
 * Keeps one string VALUE plus a SUB_PARAMS list and an extra-property map that start empty, so
 * only VALUE is null on a fresh instance.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITUNES_URL implements Serializable {


    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public ITUNES_URL() {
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
     * Puts into the existing map; this class has no setter that swaps the map out.
     */
    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }


    /**
     * null is accepted and then returned by getSUB_PARAMS.
     */
    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }


    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
