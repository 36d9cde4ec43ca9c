/*
 * Holds one product as twelve text fields with plain getters and setters and no other logic; every
 * field starts null, and each setter stores its argument unchanged. PRODUCT_PLUGIN collects these
 * into a list. Because price and quantity are text here, while Order uses Double and Integer,
 * moving a product into an Order needs parsing in the calling code.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class PRODUCT implements Serializable {
    private String CURRENCY_CODE;
    /**
     * PROD_CATEGORy has a field of the same name; nothing in either class ties a product to a
     * category.
     */
    private String C_CODE;
    private String ERP_CODE;
    private String NAME;
    /**
     * Text, so Double.parseDouble("2.50") gives 2.5, while empty or non-numeric text throws
     * NumberFormatException.
     */
    private String PRICE;
    private String PROD_CODE;
    private String PROD_ID;
    /**
     * Also text; Integer.parseInt("3") gives 3 for Order's Integer quantity, but a decimal such as
     * "3.0" throws NumberFormatException.
     */
    private String QUANTITY;
    private String SC_CODE;
    private String UNIT_CODE;
    private String UNIT_DESC;
    private String UNIT_NAME;

    public String getCURRENCY_CODE() {
        return CURRENCY_CODE;
    }

    public String getC_CODE() {
        return C_CODE;
    }

    public String getERP_CODE() {
        return ERP_CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public String getPRICE() {
        return PRICE;
    }

    public String getPROD_CODE() {
        return PROD_CODE;
    }

    public String getPROD_ID() {
        return PROD_ID;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public String getSC_CODE() {
        return SC_CODE;
    }

    public String getUNIT_CODE() {
        return UNIT_CODE;
    }

    public String getUNIT_DESC() {
        return UNIT_DESC;
    }

    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public void setCURRENCY_CODE(String CURRENCY_CODE) {
        this.CURRENCY_CODE = CURRENCY_CODE;
    }

    public void setC_CODE(String C_CODE) {
        this.C_CODE = C_CODE;
    }

    public void setERP_CODE(String ERP_CODE) {
        this.ERP_CODE = ERP_CODE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public void setPROD_CODE(String PROD_CODE) {
        this.PROD_CODE = PROD_CODE;
    }

    public void setPROD_ID(String PROD_ID) {
        this.PROD_ID = PROD_ID;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public void setSC_CODE(String SC_CODE) {
        this.SC_CODE = SC_CODE;
    }

    public void setUNIT_CODE(String UNIT_CODE) {
        this.UNIT_CODE = UNIT_CODE;
    }

    public void setUNIT_DESC(String UNIT_DESC) {
        this.UNIT_DESC = UNIT_DESC;
    }

    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }
}
