/*
 * Holds the opposite corner point as two boxed Doubles, each null until set. Reading either one
 * into a primitive double before it is set throws NullPointerException.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * The south-west corner of a Viewport. Boxed and null until set.
 */
public class Southwest_ implements Serializable {

    /**
     * Double is Serializable, so these fields serialize with the object.
     */
    private Double lat;
    private Double lng;

    /**
     * 
     * @return
     *     The lat
     */
    public Double getLat() {
        return lat;
    }

    /**
     * 
     * @param lat
     *     The lat
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * 
     * @return
     *     The lng
     */
    public Double getLng() {
        return lng;
    }

    /**
     * 
     * @param lng
     *     The lng
     */
    public void setLng(Double lng) {
        this.lng = lng;
    }
}
