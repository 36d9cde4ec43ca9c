/*
 * Serializable holder for one list of FORMS entries, empty on construction.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class Forms_Categories implements Serializable {

    /**
     * Package-private, so classes in this package can reach it without the getter; the field
     * shares its name with its element type.
     */
    ArrayList<FORMS> FORMS = new ArrayList<>();

    public ArrayList<council.belfast.app.pojos.FORMS> getFORMS() {
        return FORMS;
    }

    public void setFORMS(ArrayList<council.belfast.app.pojos.FORMS> FORMS) {
        this.FORMS = FORMS;
    }

}
