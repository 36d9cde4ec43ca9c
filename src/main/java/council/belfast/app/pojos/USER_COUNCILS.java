/*
 * Wraps a list of USER_COUNCIL entries. The list starts empty, the getter returns it live and the
 * setter replaces it whole.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class USER_COUNCILS  implements Serializable {

    private List<USER_COUNCIL> mCouncilList = new ArrayList<USER_COUNCIL>();

    public List<USER_COUNCIL> getmCouncilList() {
        return mCouncilList;
    }

    public void setmCouncilList(List<USER_COUNCIL> mCouncilList) {
        this.mCouncilList = mCouncilList;
    }
}
