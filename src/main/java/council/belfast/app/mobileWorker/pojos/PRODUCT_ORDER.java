/*
 * Serializable wrapper around a single Orders value; orders stays null until setOrders is called.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

/**
 * The products ordered for one form item: wraps the Orders (order lines and total) so that a
 * draft can keep it per item code and an ANSWER can carry it.
 */
public class PRODUCT_ORDER implements Serializable
{

    private Orders orders;
    /**
     * A fixed serialVersionUID keeps stored drafts readable while the fields stay compatible.
     */
    private final static long serialVersionUID = 1L;

    /**
     * 
     * @return
     *     The orders
     */
    public Orders getOrders() {
        return orders;
    }

    /**
     * 
     * @param orders
     *     The orders
     */
    public void setOrders(Orders orders) {
        this.orders = orders;
    }

}
