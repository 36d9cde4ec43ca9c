/*
 * Holds a string VALUE, a list of untyped SUB_PARAMS and a map of extra named properties, with the
 * list and map starting empty. The getters return the live collections.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FONT implements Serializable
{

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    private List<Object> SUB_PARAMS = new ArrayList<Object>();
    private String VALUE;

    /**
     * Declares the no-argument constructor explicitly; it does nothing beyond the field
     * initialisers, which already create the empty map and list.
     */
    public FONT() {
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }


    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
