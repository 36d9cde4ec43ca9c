/*
 * Holds a list of Task objects, empty at first, plus a map of extra named entries.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tasks {

    /**
     * The field is named Task like its element class; the getter returns this live list, so adding
     * to it changes this object.
     */
    private List<Task> Task = new ArrayList<Task>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The Task
     */
    public List<Task> getTask() {
        return Task;
    }

    /**
     * 
     * @param Task
     *     The Task
     */
    public void setTask(List<Task> Task) {
        this.Task = Task;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
