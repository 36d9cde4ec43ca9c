/*
 * Holds the position part of one geocoding result in three fields behind paired accessors. There
 * are no checks, copies or defaults, so each field stays null until its setter runs. Each getter
 * returns the same object its setter stored.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Where a geocoding result lies: its point (lat and lng in Location), how exact that point is
 * (location_type, for example "ROOFTOP" or "APPROXIMATE") and the viewport around it.
 */
public class Geometry implements Serializable {

    /**
     * Java serialization also writes this field, so when it is set, Location must itself be
     * Serializable or writing a Geometry throws NotSerializableException; the same holds for
     * viewport.
     */
    private Location location;
    /**
     * A free-form string with no check on its value, so a caller comparing it must also handle
     * null.
     */
    private String location_type;
    private Viewport viewport;

    /**
     * 
     * @return
     *     The location
     */
    public Location getLocation() {
        return location;
    }

    /**
     * 
     * @param location
     *     The location
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * 
     * @return
     *     The location_type
     */
    public String getLocation_type() {
        return location_type;
    }

    /**
     * 
     * @param location_type
     *     The location_type
     */
    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    /**
     * 
     * @return
     *     The viewport
     */
    public Viewport getViewport() {
        return viewport;
    }

    /**
     * 
     * @param viewport
     *     The viewport
     */
    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }
}
