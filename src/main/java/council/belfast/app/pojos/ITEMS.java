/*
 * Serializable wrapper around a list of ITEM objects plus an extra-property map.
 */
package council.belfast.app.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITEMS implements Serializable {

    /**
     * Gson binds the JSON key ITEM to this list, and because Gson builds the object through the
     * no-argument constructor, an absent key leaves the list empty rather than null.
     */
    @SerializedName("ITEM")
    private List<ITEM> ITEM = new ArrayList<>();

    private Map<String, Object> additionalProperties = new HashMap<>();

    public ITEMS() {
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<ITEM> getITEM() {
        return ITEM;
    }


    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setITEM(List<ITEM> ITEM) {
        this.ITEM = ITEM;
    }


}
