/*
 * Holds a list of Citizen objects plus a map of extra named values. The list starts empty, and
 * setAdditionalProperties adds one entry per call rather than replacing the map, so a repeated
 * name overwrites the earlier value.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWCitizens {
    private List<Citizen> Citizen = new ArrayList<Citizen>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<Citizen> getCitizen() {
        return Citizen;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setCitizen(List<Citizen> Citizen) {
        this.Citizen = Citizen;
    }
}
