/*
 * Wraps the list of REPORT_DATA question-answer pairs. The list starts empty, and its getter
 * returns the stored list itself.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ROOT_REPORT_DATA implements Serializable {
    private List<REPORT_DATA> REPORT_DATA = new ArrayList<REPORT_DATA>();

    public List<REPORT_DATA> getREPORT_DATA() {
        return REPORT_DATA;
    }

    public void setREPORT_DATA(List<REPORT_DATA> REPORT_DATA) {
        this.REPORT_DATA = REPORT_DATA;
    }
}
