/*
 * Pairs a task type code with its value, both strings with plain accessors; either reads as null
 * until its setter runs.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class TASK_TYPE implements Serializable {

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
