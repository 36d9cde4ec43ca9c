/*
 * Serializable holder for a list of USER_REGION entries; the getter returns the live list and the
 * setter replaces it, possibly with null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class USER_REGIONS implements Serializable{
    private ArrayList<USER_REGION> mUserRegionList = new ArrayList<>();

    public ArrayList<USER_REGION> getmUserRegionList() {
        return mUserRegionList;
    }

    public void setmUserRegionList(ArrayList<USER_REGION> mUserRegionList) {
        this.mUserRegionList = mUserRegionList;
    }
}
