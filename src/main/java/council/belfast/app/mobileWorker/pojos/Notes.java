/*
 * Wraps a list of MRNote objects; it starts empty, and the getter returns the list itself.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class Notes {
    private List<MRNote> MRNote = new ArrayList<MRNote>();

    public List<MRNote> getMRNote() {
        return MRNote;
    }

    public void setMRNote(List<MRNote> MRNote) {
        this.MRNote = MRNote;
    }
}
