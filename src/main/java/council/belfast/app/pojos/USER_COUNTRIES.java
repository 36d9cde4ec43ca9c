/*
 * Holds the list of USER_COUNTRY entries, the top level of a country-to-region tree. The list
 * starts empty and the getter returns it live.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class USER_COUNTRIES  implements Serializable {

    private List<USER_COUNTRY> COUNTRIES = new ArrayList<>();

    public List<USER_COUNTRY> getCOUNTRIES() {
        return COUNTRIES;
    }

    public void setCOUNTRIES(List<USER_COUNTRY> cOUNTRIES) {
        this.COUNTRIES = cOUNTRIES;
    }


}
