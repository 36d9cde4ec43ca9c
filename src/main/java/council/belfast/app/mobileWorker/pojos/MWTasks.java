/*
 * Holds a list of Task objects plus a map of extra named values. Both start empty;
 * setAdditionalProperties adds one map entry per call, and a repeated name replaces the earlier
 * value.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWTasks {
    private List<Task> Task = new ArrayList<Task>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<Task> getTask() {
        return Task;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setTask(List<Task> Task) {
        this.Task = Task;
    }
}
