/*
 * Wraps one list of Progres entries; the list starts empty, so getProgress never returns null
 * unless setProgress was given null.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class TaskProgress {

    private List<Progres> Progress = new ArrayList<Progres>();

    /**
     *
     * @return
     * The Progress
     */
    public List<Progres> getProgress() {
        return Progress;
    }

    /**
     *
     * @param Progress
     * The Progress
     */
    public void setProgress(List<Progres> Progress) {
        // Replaces the list reference; the previous list is no longer held.
        this.Progress = Progress;
    }

}
