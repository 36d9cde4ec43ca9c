/*
 * Pairs a priority code with its value, both plain strings with no checks, so either reads as null
 * until it is set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class TASK_PRIORITY implements Serializable {

    private String CODE;

    private String VALUE;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
