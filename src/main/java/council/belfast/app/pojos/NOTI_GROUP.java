/*
 * Carries a CODE string and a VALUE string with plain getters and setters, each field null until
 * its setter is called.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class NOTI_GROUP implements Serializable {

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

    private String CODE;
    private String VALUE;

}
