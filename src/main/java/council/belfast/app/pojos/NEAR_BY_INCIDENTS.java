/*
 * Wraps a list of REPORTS entries. The field and accessors are typed as ArrayList rather than
 * List, so only an ArrayList can be set, and the list starts empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class NEAR_BY_INCIDENTS implements Serializable{

	private static final long serialVersionUID = 1L;
	private ArrayList<REPORTS> REPORTS = new ArrayList<REPORTS>();

    /**
     * 
     * @return
     *     The REPORTS
     */
    public ArrayList<REPORTS> getREPORTS() {
        return REPORTS;
    }

    /**
     * 
     * @param REPORTS
     *     The REPORTS
     */
    public void setREPORTS(ArrayList<REPORTS> REPORTS) {
        this.REPORTS = REPORTS;
    }
}
