/*
 * Serializable holder pairing a string VALUE with an initially empty SUB_PARAMS list and an
 * initially empty map of extra named properties.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GOOGLE_PLAY_URL implements Serializable {


    private String VALUE;
    /**
     * Elements are typed Object, so Java serialization of this object fails unless each element is
     * itself Serializable.
     */
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public GOOGLE_PLAY_URL() {
    }

    /**
     * Returns the live map, so a caller's changes show up here.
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
