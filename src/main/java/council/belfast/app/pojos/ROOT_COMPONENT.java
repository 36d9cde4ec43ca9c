/*
 * Wraps a single FORMS object with plain accessors; it is null until setFORMS is called.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class ROOT_COMPONENT implements Serializable {

    private FORMS FORMS;

    public FORMS getFORMS() {
        return FORMS;
    }

    public void setFORMS(FORMS FORMS) {
        this.FORMS = FORMS;
    }

}
