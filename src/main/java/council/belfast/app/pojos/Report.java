/*
 * Holds a single report_id string, null until set, with a plain getter and setter.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class Report implements Serializable {
    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    private String report_id;
}
