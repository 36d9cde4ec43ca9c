/*
 * Serializable record pairing an ID with an untyped VALUE and a PRODUCT_ORDER. Callers must cast
 * whatever getValue returns.
 */
package council.belfast.app.pojos;

import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;

import java.io.Serializable;

public class ANSWER implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1;
    private String ID;
    private PRODUCT_ORDER Prod_Order;
    private Object VALUE;

    public String getID() {
        return this.ID;
    }

    public void setID(String iD) {
        this.ID = iD;
    }

    /**
     * The accessors are named Value, while the field is VALUE.
     */
    public Object getValue() {
        return this.VALUE;
    }

    public void setValue(Object value) {
        this.VALUE = value;
    }

    public PRODUCT_ORDER getProd_Order() {
        return this.Prod_Order;
    }

    public void setProd_Order(PRODUCT_ORDER Prod_Order2) {
        this.Prod_Order = Prod_Order2;
    }
}
