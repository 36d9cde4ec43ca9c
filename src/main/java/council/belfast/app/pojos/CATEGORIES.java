/*
 * Serializable wrapper for a list of CATEGORY objects. The list starts empty, so the getter
 * returns null only after the setter is given null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CATEGORIES implements Serializable {
    private List<CATEGORY> CATEGORY = new ArrayList();

    public List<CATEGORY> getCATEGORY() {
        return this.CATEGORY;
    }

    public void setCATEGORY(List<CATEGORY> CATEGORY2) {
        this.CATEGORY = CATEGORY2;
    }
}
