/*
 * Bundles the form, category and task ids of a survey form, as strings, together with its report
 * data.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class SURVEY_FORM_POJO implements Serializable {

    private String P_FORM_ID;
    private String P_CATEGORY_ID;
    private String P_TASK_ID;
    /**
     * Typed as Object, so any value can be stored and a reader must cast it to the type it
     * expects; a wrong cast fails at run time with ClassCastException.
     */
    private Object P_REPORT_DATA;

    public String getP_CATEGORY_ID() {
        return P_CATEGORY_ID;
    }

    public String getP_FORM_ID() {
        return P_FORM_ID;
    }

    public Object getP_REPORT_DATA() {
        return P_REPORT_DATA;
    }

    public String getP_TASK_ID() {
        return P_TASK_ID;
    }

    public void setP_CATEGORY_ID(String p_CATEGORY_ID) {
        this.P_CATEGORY_ID = p_CATEGORY_ID;
    }

    public void setP_FORM_ID(String p_FORM_ID) {
        this.P_FORM_ID = p_FORM_ID;
    }

    public void setP_REPORT_DATA(Object p_REPORT_DATA) {
        this.P_REPORT_DATA = p_REPORT_DATA;
    }

    public void setP_TASK_ID(String p_TASK_ID) {
        this.P_TASK_ID = p_TASK_ID;
    }
}
