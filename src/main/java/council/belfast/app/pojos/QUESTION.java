/*
 * Pairs an ID string with a VALUE string, both null until set; REPORT_DATA holds one of these
 * beside an ANSWER.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class QUESTION implements Serializable {

    private String ID;

    public String getID() {
        return ID;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    private String VALUE;

}
