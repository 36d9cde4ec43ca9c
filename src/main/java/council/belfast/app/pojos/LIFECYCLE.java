/*
 * Pairs one FROM_STATUS string with a TO_STATUS list through plain getters and setters. The list
 * starts empty, so getTO_STATUS returns null only after setTO_STATUS(null), and the setter keeps
 * the caller's list rather than a copy.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LIFECYCLE implements Serializable{


	private String FROM_STATUS;
	private List<String> TO_STATUS = new ArrayList<String>();

    /**
     * 
     * @return
     *     The FROM_STATUS
     */
    public String getFROM_STATUS() {
        return FROM_STATUS;
    }

    /**
     * 
     * @return
     *     The TO_STATUS
     */
    public List<String> getTO_STATUS() {
        return TO_STATUS;
    }

    /**
     * 
     * @param FROM_STATUS
     *     The FROM_STATUS
     */
    public void setFROM_STATUS(String FROM_STATUS) {
        this.FROM_STATUS = FROM_STATUS;
    }

    /**
     * 
     * @param TO_STATUS
     *     The TO_STATUS
     */
    public void setTO_STATUS(List<String> TO_STATUS) {
        this.TO_STATUS = TO_STATUS;
    }

}
