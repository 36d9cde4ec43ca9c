/*
 * Wraps a single STATUS string with a plain getter and setter; it reads as null until set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class TO_STATU implements Serializable{

    private String STATUS;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

}
