package council.belfast.app.pojos;

import council.belfast.app.mobileWorker.pojos.CLEAN_AREA;
import council.belfast.app.mobileWorker.pojos.TASK_PROGRESS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups thirteen lookup lists, one per category such as task status, task type, priority and note
 * visibility, each holding its own element type. Every list starts empty and each getter returns
 * the stored list itself, so a caller that adds to it changes this object, while a setter replaces
 * the list by reference. Two element types, TASK_PROGRESS and CLEAN_AREA, come from the mobile
 * worker package; the rest resolve from this package.
 */
public class LOV_VALUES implements Serializable{


	/**
	 * TASK_STATUS holds TASK_STATU elements; the field and accessor names end in S while the
	 * element type does not.
	 */
	private List<TASK_STATU> TASK_STATUS = new ArrayList<TASK_STATU>();
	private List<TASK_TYPE> TASK_TYPE = new ArrayList<TASK_TYPE>();
	private List<TASK_PRIORITY> TASK_PRIORITY = new ArrayList<TASK_PRIORITY>();
	private List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION = new ArrayList<USER_TASK_CONFIRMATION>();
	private List<NOTE_VISIBILITY> NOTE_VISIBILITY = new ArrayList<NOTE_VISIBILITY>();
	/**
	 * DISPLAY_MESSAGES is likewise plural while its elements are DISPLAY_MESSAGE.
	 */
	private List<DISPLAY_MESSAGE> DISPLAY_MESSAGES = new ArrayList<DISPLAY_MESSAGE>();
	private List<ON_OFF> ON_OFF = new ArrayList<ON_OFF>();
	private List<PRIORITY> PRIORITY = new ArrayList<PRIORITY>();
	private List<RADIUS_UNIT> RADIUS_UNIT = new ArrayList<RADIUS_UNIT>();
	private List<STATUS> STATUS = new ArrayList<STATUS>();
	private List<TASK_PROGRESS> TASK_PROGRESS = new ArrayList<TASK_PROGRESS>();
	private List<CLEAN_AREA> CLEAN_AREA = new ArrayList<CLEAN_AREA>();
	/**
	 * Java serialization of this object succeeds only if the elements in every non-empty list are
	 * themselves serializable, since each list is written out with its contents.
	 */
	private List<NOTI_GROUP> NOTI_GROUP = new ArrayList<NOTI_GROUP>();

	public List<CLEAN_AREA> getCLEAN_AREA() {
		return CLEAN_AREA;
	}

	public List<DISPLAY_MESSAGE> getDISPLAY_MESSAGES() {
		return DISPLAY_MESSAGES;
	}

	public List<NOTE_VISIBILITY> getNOTE_VISIBILITY() {
		return NOTE_VISIBILITY;
	}

	public List<NOTI_GROUP> getNOTI_GROUP() {
		return NOTI_GROUP;
	}

	public List<ON_OFF> getON_OFF() {
		return ON_OFF;
	}

	public List<PRIORITY> getPRIORITY() {
		return PRIORITY;
	}

	public List<RADIUS_UNIT> getRADIUS_UNIT() {
		return RADIUS_UNIT;
	}

	public List<STATUS> getSTATUS() {
		return STATUS;
	}

	public List<TASK_PRIORITY> getTASK_PRIORITY() {
		return TASK_PRIORITY;
	}

	public List<TASK_PROGRESS> getTASK_PROGRESS() {
		return TASK_PROGRESS;
	}

	public List<TASK_STATU> getTASK_STATUS() {
		return TASK_STATUS;
	}

	public List<TASK_TYPE> getTASK_TYPE() {
		return TASK_TYPE;
	}

	public List<USER_TASK_CONFIRMATION> getUSER_TASK_CONFIRMATION() {
		return USER_TASK_CONFIRMATION;
	}

	/**
	 * Setters accept null, and a later getter then returns null rather than an empty list.
	 */
	public void setCLEAN_AREA(List<CLEAN_AREA> CLEAN_AREA) {
		this.CLEAN_AREA = CLEAN_AREA;
	}

	public void setDISPLAY_MESSAGES(List<DISPLAY_MESSAGE> DISPLAY_MESSAGES) {
		this.DISPLAY_MESSAGES = DISPLAY_MESSAGES;
	}

	public void setNOTE_VISIBILITY(List<NOTE_VISIBILITY> NOTE_VISIBILITY) {
		this.NOTE_VISIBILITY = NOTE_VISIBILITY;
	}

	public void setNOTI_GROUP(List<NOTI_GROUP> NOTI_GROUP) {
		this.NOTI_GROUP = NOTI_GROUP;
	}

	public void setON_OFF(List<ON_OFF> ON_OFF) {
		this.ON_OFF = ON_OFF;
	}

	public void setPRIORITY(List<PRIORITY> PRIORITY) {
		this.PRIORITY = PRIORITY;
	}

	public void setRADIUS_UNIT(List<RADIUS_UNIT> RADIUS_UNIT) {
		this.RADIUS_UNIT = RADIUS_UNIT;
	}

	public void setSTATUS(List<STATUS> STATUS) {
		this.STATUS = STATUS;
	}

	public void setTASK_PRIORITY(List<TASK_PRIORITY> TASK_PRIORITY) {
		this.TASK_PRIORITY = TASK_PRIORITY;
	}

	public void setTASK_PROGRESS(List<TASK_PROGRESS> TASK_PROGRESS) {
		this.TASK_PROGRESS = TASK_PROGRESS;
	}

	public void setTASK_STATUS(List<TASK_STATU> TASK_STATUS) {
		this.TASK_STATUS = TASK_STATUS;
	}

	public void setTASK_TYPE(List<TASK_TYPE> TASK_TYPE) {
		this.TASK_TYPE = TASK_TYPE;
	}

	public void setUSER_TASK_CONFIRMATION(List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION) {
		this.USER_TASK_CONFIRMATION = USER_TASK_CONFIRMATION;
	}


}
