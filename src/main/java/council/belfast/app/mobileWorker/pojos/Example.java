/*
 * Holds a list of Task entries that starts empty, plus a map of extra named values that grows by
 * one entry for each setAdditionalProperties call.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Example {

    private List<Task> Task = new ArrayList<Task>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The Task
     */
    public List<Task> getTask() {
        return Task;
    }

    /**
     * Uses HashMap put, so calling again with the same name replaces the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param Task
     *     The Task
     */
    public void setTask(List<Task> Task) {
        this.Task = Task;
    }

}
