/*
 * Wraps the list of MEMBER records. The list starts empty, the getter returns the live list, the
 * setter keeps the caller's list, and the fixed serialVersionUID pins the serialized form.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Members implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<MEMBER> MEMBERS = new ArrayList<MEMBER>();

    /**
     * 
     * @return
     *     The MEMBERS
     */
    public List<MEMBER> getMEMBERS() {
        return MEMBERS;
    }

    /**
     * 
     * @param MEMBERS
     *     The MEMBERS
     */
    public void setMEMBERS(List<MEMBER> MEMBERS) {
        this.MEMBERS = MEMBERS;
    }

	
}
