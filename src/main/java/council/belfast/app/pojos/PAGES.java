/*
 * Wraps a list of PAGE objects plus a map of extra properties.
 */
package council.belfast.app.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PAGES implements Serializable {
    /**
     * Gson maps this list to the JSON key PAGE, so renaming the field keeps that key.
     */
    @SerializedName("PAGE")
    private List<PAGE> PAGE = new ArrayList<PAGE>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<PAGE> getPAGE() {
        return PAGE;
    }

    /**
     * Adds or overwrites a single entry rather than replacing the map.
     */
    public void setAdditionalProperties(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    public void setPAGE(List<PAGE> PAGE) {
        this.PAGE = PAGE;
    }
}
