/*
 * Serializable wrapper holding a list of I_LOOKUP answers under the JSON key I_LOOKUP, plus an
 * extra-property map.
 */
package council.belfast.app.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class I_LOOKUPS implements Serializable {


    /**
     * The annotation fixes the Gson key to I_LOOKUP, so renaming the field does not change the
     * JSON it reads or writes.
     */
    @SerializedName("I_LOOKUP")
    private List<I_LOOKUP> I_LOOKUP = new ArrayList<>();

    private Map<String, Object> additionalProperties = new HashMap<>();

    public I_LOOKUPS() {
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<I_LOOKUP> getI_LOOKUP() {
        return I_LOOKUP;
    }


    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }

    public void setI_LOOKUP(List<I_LOOKUP> I_LOOKUP) {
        this.I_LOOKUP = I_LOOKUP;
    }
}
