package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

/**
 * Fields are boxed, so any getter may return null; unboxing that into double or int throws
 * NullPointerException.
 */
public class Order implements Serializable
{

    private Double price;
    private String prod_currency_code;
    private String prod_name;
    private Integer product_id;
    private Integer quantity;
    private String remarks;
    private Integer srno;
    /**
     * total is stored, not computed. With price 2.5 and quantity 4 it stays null until
     * setTotal(10.0) is called, and nothing keeps it in step if price or quantity later change.
     */
    private Double total;
    /**
     * Keep it at 1 while members change compatibly so older serialized orders still load; change
     * it only to reject them on purpose.
     */
    private final static long serialVersionUID = 1L;

    /**
     * 
     * @return
     *     The price
     */
    public Double getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * 
     * @return
     *     The prod_currency_code
     */
    public String getProd_currency_code() {
        return prod_currency_code;
    }

    /**
     * 
     * @param prod_currency_code
     *     The prod_currency_code
     */
    public void setProd_currency_code(String prod_currency_code) {
        this.prod_currency_code = prod_currency_code;
    }

    /**
     * 
     * @return
     *     The prod_name
     */
    public String getProd_name() {
        return prod_name;
    }

    /**
     * 
     * @param prod_name
     *     The prod_name
     */
    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    /**
     * 
     * @return
     *     The product_id
     */
    public Integer getProduct_id() {
        return product_id;
    }

    /**
     * 
     * @param product_id
     *     The product_id
     */
    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    /**
     * 
     * @return
     *     The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * 
     * @param quantity
     *     The quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * 
     * @return
     *     The remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * 
     * @param remarks
     *     The remarks
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * 
     * @return
     *     The srno
     */
    public Integer getSrno() {
        return srno;
    }

    /**
     * 
     * @param srno
     *     The srno
     */
    public void setSrno(Integer srno) {
        this.srno = srno;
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
        this.total = total;
    }

}
