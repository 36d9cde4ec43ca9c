/*
 * Wraps a list of PROD_CATEGORy objects; it starts empty, the getter returns the list itself, and
 * the setter replaces it with the caller's list.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PRODUCT_CATEGORIES implements Serializable {
    private List<PROD_CATEGORy> PROD_CATEGORIES = new ArrayList<PROD_CATEGORy>();

    public List<PROD_CATEGORy> getPROD_CATEGORIES() {
        return PROD_CATEGORIES;
    }

    public void setPROD_CATEGORIES(List<PROD_CATEGORy> PROD_CATEGORIES) {
        this.PROD_CATEGORIES = PROD_CATEGORIES;
    }
}
