/*
 * Carries a CODE string and a VALUE string through plain getters and setters, with no validation
 * of either value.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class RADIUS_UNIT implements Serializable {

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
