/*
 * Serializable container for a list of BUTTON objects, which starts empty, plus a map of extra
 * named properties filled one entry per setAdditionalProperties call.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BUTTONS implements Serializable {
    private Map<String, Object> additionalProperties = new HashMap();
    /**
     * The field shares its name with the BUTTON class. In type positions such as List<BUTTON>, the
     * name still means the class.
     */
    private List<BUTTON> BUTTON = new ArrayList();

    public List<BUTTON> getBUTTON() {
        return this.BUTTON;
    }

    public void setBUTTON(List<BUTTON> BUTTON2) {
        this.BUTTON = BUTTON2;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
