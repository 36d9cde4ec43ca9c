/*
 * Holds a list of Order lines and a separate total, both behind plain getters and setters; the
 * list starts empty and the total starts null.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Orders implements Serializable
{

    private List<Order> order = new ArrayList<Order>();
    private Double total;
    private final static long serialVersionUID = 1L;

    /**
     * 
     * @return
     *     The order
     */
    public List<Order> getOrder() {
        return order;
    }

    /**
     * 
     * @param order
     *     The order
     */
    public void setOrder(List<Order> order) {
        this.order = order;
    }

    /**
     * 
     * @return
     *     The total
     */
    public Double getTotal() {
        return total;
    }

    /**
     * 
     * @param total
     *     The total
     */
    public void setTotal(Double total) {
        // Stored as given; nothing here sums the Order totals or updates this value when the list
        // changes.
        this.total = total;
    }

}
