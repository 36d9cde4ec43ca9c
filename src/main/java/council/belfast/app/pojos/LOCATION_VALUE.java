/*
 * Wraps a single LOCATION_DATA, null until set. The field shares its type's name, and where a
 * simple name could mean either, Java reads it as the field.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class LOCATION_VALUE implements Serializable{


	private LOCATION_DATA LOCATION_DATA;

    /**
     * 
     * @return
     *     The LOCATION_DATA
     */
    public LOCATION_DATA getLOCATION_DATA() {
        return LOCATION_DATA;
    }

    /**
     * 
     * @param LOCATION_DATA
     *     The LOCATION_DATA
     */
    public void setLOCATION_DATA(LOCATION_DATA LOCATION_DATA) {
        this.LOCATION_DATA = LOCATION_DATA;
    }


}
