/*
 * Holds one note as nine fields with plain getters and setters and no other logic. The text fields
 * start as null, while the two int ids start at 0, so a note whose report or user was never set
 * cannot be told apart from one set to 0. MWNotes collects these objects into a list.
 */
package council.belfast.app.mobileWorker.pojos;

public class Note {
    private String created_on;
    /**
     * The note's own id is text, unlike the int report_id and user_id beside it.
     */
    private String note_id;
    private String note_matter;
    private String note_title;
    private String note_type;
    private String note_visibility;
    /**
     * An int here but a String in MRReport; linking a note to a report needs a conversion, e.g.
     * String.valueOf(42) gives "42".
     */
    private int report_id;
    private String sync_status;
    private int user_id;

    public String getCreated_on() {
        return created_on;
    }

    public String getNote_id() {
        return note_id;
    }

    public String getNote_matter() {
        return note_matter;
    }

    public String getNote_title() {
        return note_title;
    }

    public String getNote_type() {
        return note_type;
    }

    public String getNote_visibility() {
        return note_visibility;
    }

    public int getReport_id() {
        return report_id;
    }

    public String getSync_status() {
        return sync_status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public void setNote_matter(String note_matter) {
        this.note_matter = note_matter;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public void setNote_visibility(String note_visibility) {
        this.note_visibility = note_visibility;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
