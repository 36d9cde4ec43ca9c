/*
 * Wraps one LOV_VALUES object, which is null until setLOV_VALUES is called, so callers must check
 * it before reading its lists.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class LookupValues implements Serializable{


	private LOV_VALUES LOV_VALUES;

    /**
     * 
     * @return
     *     The LOV_VALUES
     */
    public LOV_VALUES getLOV_VALUES() {
        return LOV_VALUES;
    }

    /**
     * 
     * @param LOV_VALUES
     *     The LOV_VALUES
     */
    public void setLOV_VALUES(LOV_VALUES LOV_VALUES) {
        this.LOV_VALUES = LOV_VALUES;
    }

}
