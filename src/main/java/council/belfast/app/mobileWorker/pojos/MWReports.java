/*
 * Wraps a list of Report objects; it starts empty, and the getter returns the list itself.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWReports {
    private List<Report> Report = new ArrayList<Report>();

    public List<Report> getReport() {
        return Report;
    }

    public void setReport(List<Report> Report) {
        this.Report = Report;
    }
}
