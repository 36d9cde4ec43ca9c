/*
 * Holds a VALUE string and a list of sub-parameters typed only as Object; the list starts empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SHOW_APP_LOGO implements Serializable {

    private String VALUE;

    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * A fixed serial version of 1 lets Java serialization match stored instances to this class,
     * instead of deriving a value from its members.
     */
    private static final long serialVersionUID = 1L;

    private List<Object> SUB_PARAMS = new ArrayList<Object>();


}
