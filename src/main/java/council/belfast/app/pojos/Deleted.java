/*
 * Groups a list of Report and a list of Task, each starting empty. Setters replace a list outright
 * and getters return the live list.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Deleted implements Serializable
{

    public List<Report> getReport() {
        return Report;
    }

    public List<Task> getTask() {
        return Task;
    }

    public void setReport(List<Report> report) {
        Report = report;
    }

    public void setTask(List<Task> task) {
        Task = task;
    }

    private List<Report> Report = new ArrayList<Report>();
    private List<Task> Task = new ArrayList<Task>();

}
