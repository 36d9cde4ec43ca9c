/*
 * Wraps a list of Location entries behind one getter and one setter. The list starts empty, and
 * getLOCATIONS hands out the stored list itself, so changes to it alter this object.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LOCATIONS implements Serializable{


	private List<Location> LOCATIONS = new ArrayList<Location>();

    /**
     * 
     * @return
     *     The LOCATIONS
     */
    public List<Location> getLOCATIONS() {
        return LOCATIONS;
    }

    /**
     * 
     * @param LOCATIONS
     *     The LOCATIONS
     */
    public void setLOCATIONS(List<Location> LOCATIONS) {
        this.LOCATIONS = LOCATIONS;
    }

	
}
