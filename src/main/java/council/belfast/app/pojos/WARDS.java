/*
 * Serializable wrapper for a list of WARD entries that starts empty; the getter returns that list
 * itself and the setter replaces it.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WARDS implements Serializable{
    private List<WARD> WARDS = new ArrayList<WARD>();

    /**
     *
     * @return
     * The WARDS
     */
    public List<WARD> getWARDS() {
        return WARDS;
    }

    /**
     *
     * @param WARDS
     * The WARDS
     */
    public void setWARDS(List<WARD> WARDS) {
        this.WARDS = WARDS;
    }
}
