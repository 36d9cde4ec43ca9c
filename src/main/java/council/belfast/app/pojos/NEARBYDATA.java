/*
 * Wraps a list of COUNCIL_INFO entries. The accessors are named COUNCILINFO without the
 * underscore, so getter-based mapping sees COUNCILINFO while field-based mapping sees
 * COUNCIL_INFO.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NEARBYDATA implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<COUNCIL_INFO> COUNCIL_INFO = new ArrayList<COUNCIL_INFO>();

    /**
     * 
     * @return
     *     The COUNCILINFO
     */
    public List<COUNCIL_INFO> getCOUNCILINFO() {
        return COUNCIL_INFO;
    }

    /**
     * 
     * @param councilinfo
     *     The COUNCILINFO
     */
    public void setCOUNCILINFO(List<COUNCIL_INFO> councilinfo) {
        this.COUNCIL_INFO = councilinfo;
    }
}
