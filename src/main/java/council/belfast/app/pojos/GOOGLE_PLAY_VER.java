/*
 * Carries a string VALUE alongside a SUB_PARAMS list and an extra-property map that start empty,
 * so only VALUE begins null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GOOGLE_PLAY_VER implements Serializable {


    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public GOOGLE_PLAY_VER() {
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
     * HashMap accepts a null name, and a repeated name replaces the older value.
     */
    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }


    /**
     * Stores the given list itself, so later edits by the caller show through getSUB_PARAMS; null
     * is accepted.
     */
    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }


    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
