/*
 * Serializable pair of two strings, a code and its value, each read and written through a plain
 * getter and setter.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class CLEAN_AREA implements Serializable {
    private String CODE;
    private String VALUE;

    public String getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
