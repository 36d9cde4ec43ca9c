/*
 * Holds one report's reference, title and status together with its lists of question answers,
 * notes and tasks, through plain get and set accessors with no checks or conversions.
 */
package council.belfast.app.mobileWorker;

import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.mobileWorker.pojos.Task;

import java.util.ArrayList;

public class ReportDetails {
    String reference;
    String title;
    String status;
    /**
     * The three lists start empty, so their getters return an empty list rather than null unless a
     * setter has been passed null.
     */
    ArrayList<QueAns> answers = new ArrayList<>();
    ArrayList<Note> notes = new ArrayList<>();
    ArrayList<Task> tasks = new ArrayList<>();

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
    /**
     * Stores the caller's list itself, so later changes made through either reference show in
     * both.
     */
    public void setAnswers(ArrayList<QueAns> answers) {
        this.answers = answers;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setNotes(ArrayList<Note> notes) {
        this.notes = notes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTasks(ArrayList<Task> tasks) {
        this.tasks = tasks;
    }

    public ArrayList<QueAns> getAnswers() {
        return answers;
    }

    public ArrayList<Note> getNotes() {
        return notes;
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }
}
