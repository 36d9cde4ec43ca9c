/*
 * Wraps a list of PRODUCT objects; it starts empty, the getter returns the list itself, and the
 * setter replaces it.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PRODUCT_PLUGIN implements Serializable {
    private List<PRODUCT> PRODUCTS = new ArrayList<PRODUCT>();

    public List<PRODUCT> getPRODUCTS() {
        return PRODUCTS;
    }

    public void setPRODUCTS(List<PRODUCT> PRODUCTS) {
        this.PRODUCTS = PRODUCTS;
    }
}
