/*
 * Holds one geocoding result as two lists and two single values, with no logic beyond storing and
 * returning them. The lists start empty and the single values start null. Setters keep the
 * reference they are given and getters return the stored object itself, so a list shared with a
 * caller is changed in both places.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One geocoding result: its address parts, the formatted address, the geometry and the result
 * types (for example "street_address" or "postal_code").
 */
public class Result implements Serializable {

    /**
     * Initialized empty, so a result read without address parts still iterates safely unless
     * setAddress_components is passed null.
     */
    private List<Address_component> address_components = new ArrayList<Address_component>();
    /**
     * Null until set, unlike the two lists.
     */
    private String formatted_address;
    private Geometry geometry;
    /**
     * Also starts empty. Checking a type with getTypes().contains(...) works on a fresh Result.
     */
    private List<String> types = new ArrayList<String>();

    /**
     * 
     * @return
     *     The address_components
     */
    public List<Address_component> getAddress_components() {
        return address_components;
    }

    /**
     * 
     * @param address_components
     *     The address_components
     */
    public void setAddress_components(List<Address_component> address_components) {
        this.address_components = address_components;
    }

    /**
     * 
     * @return
     *     The formatted_address
     */
    public String getFormatted_address() {
        return formatted_address;
    }

    /**
     * 
     * @param formatted_address
     *     The formatted_address
     */
    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    /**
     * 
     * @return
     *     The geometry
     */
    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * 
     * @param geometry
     *     The geometry
     */
    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * 
     * @return
     *     The types
     */
    public List<String> getTypes() {
        // Returns the live list, not a copy; adding to it changes this Result.
        return types;
    }

    /**
     * 
     * @param types
     *     The types
     */
    public void setTypes(List<String> types) {
        // Stores the caller's list as is, so later edits to that list show through getTypes.
        this.types = types;
    }
}
