/*
 * Holder for an ArrayList of AUTOROUTE entries that starts empty. The field is package-private,
 * and its accessors are named mAutoRouteList.
 */
package council.belfast.app.pojos;

import java.util.ArrayList;

public class AUTOROUTELIST {
    ArrayList<AUTOROUTE> AUTOROUTELIST = new ArrayList<>();

    public ArrayList<AUTOROUTE> getmAutoRouteList() {
        return this.AUTOROUTELIST;
    }

    public void setmAutoRouteList(ArrayList<AUTOROUTE> mAutoRouteList) {
        this.AUTOROUTELIST = mAutoRouteList;
    }
}
