/*
 * Wraps a list of Citizen entries plus a map of extra named values; the setter replaces the list
 * whole, while the map only grows one entry at a time.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Citizens {

    private List<Citizen> Citizen = new ArrayList<Citizen>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The Citizen
     */
    public List<Citizen> getCitizen() {
        return Citizen;
    }

    /**
     * Uses HashMap put, so a repeated name overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param Citizen
     *     The Citizen
     */
    public void setCitizen(List<Citizen> Citizen) {
        this.Citizen = Citizen;
    }

}
