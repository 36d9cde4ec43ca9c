/*
 * Keeps one process-wide list of PRODUCT entries behind a lazily created shared instance.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class USER_SELECTED_PRODUCTS implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Static, so it is not part of the serialized form; a deserialized copy is a separate object
     * from the one getInstance returns.
     */
    private static USER_SELECTED_PRODUCTS userSelectedProducts = null;

    ArrayList<PRODUCT> productList = new ArrayList<PRODUCT>();

    public static USER_SELECTED_PRODUCTS getInstance()
    {
        // The first call builds the instance; every later call returns that same one, so all
        // callers share one productList.
        if(userSelectedProducts == null)
        {
            userSelectedProducts = new USER_SELECTED_PRODUCTS();
        } else
        {
            return userSelectedProducts;

        }

        return userSelectedProducts;
    }

    public ArrayList<PRODUCT> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<PRODUCT> productList) {
        this.productList = productList;
    }

}
