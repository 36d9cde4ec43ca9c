/*
 * Wraps a single Deleted object, exposed through getDeleted and setDeleted; it is null until set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class REJECT_REPORTS_TASKS implements Serializable {

    private Deleted Deleted;

    public Deleted getDeleted() {
        return Deleted;
    }

    public void setDeleted(Deleted deleted) {
        Deleted = deleted;
    }
}
