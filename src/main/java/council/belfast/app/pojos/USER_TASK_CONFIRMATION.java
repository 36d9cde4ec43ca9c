/*
 * Serializable pair of CODE and VALUE strings, both null until set, read and written through plain
 * getters and setters.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class USER_TASK_CONFIRMATION implements Serializable{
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
