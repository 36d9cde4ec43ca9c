/*
 * Serializable value object for one address component: long and short names plus a list of type
 * strings. types starts empty so it can be iterated without a null check, but setTypes stores
 * whatever reference it gets, null included.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One part of a geocoded address, with the types that say which part it is (for example
 * "route", "postal_town" or "postal_code").
 */
public class Address_component implements Serializable {

    /**
     * long_name is the full text and short_name the abbreviated form, as in geocoding results.
     */
    private String long_name;
    private String short_name;
    private List<String> types = new ArrayList<String>();

    /**
     * 
     * @return
     *     The long_name
     */
    public String getLong_name() {
        return long_name;
    }

    /**
     * 
     * @param long_name
     *     The long_name
     */
    public void setLong_name(String long_name) {
        this.long_name = long_name;
    }

    /**
     * 
     * @return
     *     The short_name
     */
    public String getShort_name() {
        return short_name;
    }

    /**
     * 
     * @param short_name
     *     The short_name
     */
    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    /**
     * 
     * @return
     *     The types
     */
    public List<String> getTypes() {
        // Returns the live list, so a caller's changes alter this object.
        return types;
    }

    /**
     * 
     * @param types
     *     The types
     */
    public void setTypes(List<String> types) {
        this.types = types;
    }
}
