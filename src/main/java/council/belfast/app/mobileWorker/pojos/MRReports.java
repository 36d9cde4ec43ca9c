/*
 * Wraps a list of MRReport objects; the list starts empty, and the getter returns that same list,
 * so changes made through it show up here.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MRReports {
    private List<MRReport> MRReport = new ArrayList<MRReport>();

    public List<MRReport> getMRReport() {
        return MRReport;
    }

    public void setMRReport(List<MRReport> MRReport) {
        this.MRReport = MRReport;
    }
}
