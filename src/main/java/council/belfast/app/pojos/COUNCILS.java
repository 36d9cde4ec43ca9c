/*
 * Wraps a list of COUNCIL entries together with a map of extra named properties. getCOUNCILS
 * returns the live list, so adding to it changes this object, and setCOUNCILS replaces the list
 * outright, null included.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class COUNCILS implements Serializable
{

    private  List<COUNCIL> COUNCILS = new ArrayList<COUNCIL>();
    private  Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public List<COUNCIL> getCOUNCILS() {
        return COUNCILS;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setCOUNCILS(List<COUNCIL> COUNCILS) {
        this.COUNCILS = COUNCILS;
    }
}
