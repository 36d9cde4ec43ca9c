/*
 * Carries a single string id behind a getter and setter. The field is declared after its accessors
 * but is an ordinary instance field, null until set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Holds only a task id, kept as a string and null until set. The task counterpart of Report.
 */
public class Task implements Serializable {
    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    private String task_id;
}
