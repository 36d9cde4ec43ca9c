/*
 * Bundles several lists in one object: local and rejected report and task ids as Integer lists,
 * plus Note, Progres, Task and SURVEY_FORM_POJO entries. None of the lists is created here, so
 * each getter returns null until its setter has run. Setters store the caller's list as given, so
 * later changes made through that list show up here too.
 */
package council.belfast.app.mobileWorker.pojos;

import council.belfast.app.pojos.SURVEY_FORM_POJO;

import java.util.ArrayList;

public class SURVAY_POJO {

	/**
	 * The id lists hold boxed Integers. Unboxing a null element to int throws a
	 * NullPointerException, and list.remove(5) removes by index while remove(Integer.valueOf(5))
	 * removes by value.
	 */
	private ArrayList<Integer> LOCAL_REPORT_IDS;
	private ArrayList<Integer> LOCAL_TASK_IDS;
	private ArrayList<Note> Note;
	/**
	 * Progres's natural order treats every pair as equal, so to order these entries by created_on,
	 * sort them with Progres.OrderbyUpdatedDate.
	 */
	private ArrayList<Progres> Progress;
	private ArrayList<Integer> REJECT_REPORT_IDS;
	private ArrayList<Integer> REJECT_TASK_IDS;
	private ArrayList<SURVEY_FORM_POJO> TASK_FORM_DATA;
	private ArrayList<Task> Task;

	public ArrayList<Integer> getLOCAL_REPORT_IDS() {
		return LOCAL_REPORT_IDS;
	}

	public ArrayList<Integer> getLOCAL_TASK_IDS() {
		return LOCAL_TASK_IDS;
	}

	public ArrayList<Note> getNote() {
		return Note;
	}

	public ArrayList<Progres> getProgress() {
		return Progress;
	}

	public ArrayList<Integer> getREJECT_REPORT_IDS() {
		return REJECT_REPORT_IDS;
	}

	public ArrayList<Integer> getREJECT_TASK_IDS() {
		return REJECT_TASK_IDS;
	}

	public ArrayList<SURVEY_FORM_POJO> getTASK_FORM_DATA() {
		return TASK_FORM_DATA;
	}

	public ArrayList<Task> getTask() {
		return Task;
	}

	public void setLOCAL_REPORT_IDS(ArrayList<Integer> lOCAL_REPORT_IDS) {
		// The parameter name differs from the field only in the case of its first letter, so this
		// plain assignment writes the field without needing a this prefix.
		LOCAL_REPORT_IDS = lOCAL_REPORT_IDS;
	}

	public void setLOCAL_TASK_IDS(ArrayList<Integer> lOCAL_TASK_IDS) {
		LOCAL_TASK_IDS = lOCAL_TASK_IDS;
	}

	public void setNote(ArrayList<Note> note) {
		Note = note;
	}

	public void setProgress(ArrayList<Progres> progress) {
		Progress = progress;
	}

	public void setREJECT_REPORT_IDS(ArrayList<Integer> rEJECT_REPORT_IDS) {
		REJECT_REPORT_IDS = rEJECT_REPORT_IDS;
	}

	public void setREJECT_TASK_IDS(ArrayList<Integer> rEJECT_TASK_IDS) {
		REJECT_TASK_IDS = rEJECT_TASK_IDS;
	}

	public void setTASK_FORM_DATA(ArrayList<SURVEY_FORM_POJO> tASK_FORM_DATA) {
		TASK_FORM_DATA = tASK_FORM_DATA;
	}

	public void setTask(ArrayList<Task> task) {
		Task = task;
	}

}
