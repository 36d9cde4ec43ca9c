/*
 * Wraps a list of Note objects; it starts empty, and the getter returns the list itself.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class MWNotes {
    private List<Note> Note = new ArrayList<Note>();

    public List<Note> getNote() {
        return Note;
    }

    public void setNote(List<Note> Note) {
        this.Note = Note;
    }
}
