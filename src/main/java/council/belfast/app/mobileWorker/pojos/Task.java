/*
 * Describes one work task as a flat, mutable record of thirty-four fields, read and written
 * through plain getters and setters. Dates, times, coordinates and several ids are held as Strings
 * and stored as given, so parsing and format checks fall to the callers. Eighteen fields also have
 * a with-method that sets the value and returns the same object, which lets a caller build a task
 * in one chained expression. Unlike the lookup classes beside it, Task does not implement
 * Serializable.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * No constructor sets anything, so a new Task has every int at 0 and every String at null; a
 * reader cannot tell an unset int from a real 0.
 */
public class Task {

    /**
     * The actual, planned and scheduled start and end times are all Strings, so comparing two of
     * them orders text, not time, unless both share one fixed-width format.
     */
    private String actual_end;
    private String actual_start;
    private String address;
    /**
     * Held as a String although task_id and report_id are ints, so lookups that mix them need a
     * conversion.
     */
    private String category_id;
    private String contact_name;
    /**
     * A phone number kept as free text; no format is checked.
     */
    private String contact_phone;
    private String contributor;
    private String contributor_type;
    /**
     * created_by and updated_by are plain Strings with no link to any user object; they hold
     * whatever the caller set.
     */
    private String created_by;
    private String created_on;
    /**
     * A display order number; ints default to 0, so several unset tasks all share position 0 when
     * sorted by it.
     */
    private int disp_seq;
    private String form_id;
    /**
     * Latitude and longitude are text; converting them with Double.parseDouble throws
     * NumberFormatException on bad text and NullPointerException on null.
     */
    private String latitude;
    private String lifecycle_id;
    private String longitude;
    private String owner;
    private String owner_type;
    /**
     * Any int is kept; nothing limits it to a percentage range, so 150 or -5 are stored as given.
     */
    private int per_complete;
    private String planned_end;
    private String planned_start;
    /**
     * An int, while TASK_PRIORITY holds its CODE as a String, so matching the two needs a
     * conversion such as String.valueOf(2), which gives "2".
     */
    private int priority;
    private int report_id;
    private String scheduled_end;
    private String scheduled_start;
    private String signature;
    /**
     * An int like the CODE of TASK_STATUS, so the two compare directly with ==.
     */
    private int status;
    private String subject;
    /**
     * Kept as a String, unlike the int status above, so it is compared with equals, not ==.
     */
    private String sync_status;
    private String task_description;
    /**
     * The int id; a task built without withTask_id or setTask_id reads 0 here.
     */
    private int task_id;
    /**
     * An int, while the CODE of TASK_TYPE is a String, so matching needs a conversion as with
     * priority.
     */
    private int type;
    private String updated_by;
    private String updated_on;
    /**
     * An int, while the CODE of USER_TASK_CONFIRMATION is a String.
     */
    private int user_confirmation;

    /**
     *
     * @return
     * The actual_end
     */
    public String getActual_end() {
        return actual_end;
    }

    /**
     *
     * @param actual_end
     * The actual_end
     */
    public void setActual_end(String actual_end) {
        // Stores the reference as given; a null here reads back as null, with no default filled
        // in.
        this.actual_end = actual_end;
    }

    /**
     *
     * @return
     * The actual_start
     */
    public String getActual_start() {
        return actual_start;
    }

    /**
     *
     * @param actual_start
     * The actual_start
     */
    public void setActual_start(String actual_start) {
        this.actual_start = actual_start;
    }

    /**
     *
     * @return
     * The address
     */
    public String getAddress() {
        return address;
    }

    /**
     *
     * @param address
     * The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     *
     * @return
     * The category_id
     */
    public String getCategory_id() {
        return category_id;
    }

    /**
     *
     * @param category_id
     * The category_id
     */
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     *
     * @return
     * The contact_name
     */
    public String getContact_name() {
        return contact_name;
    }

    /**
     *
     * @param contact_name
     * The contact_name
     */
    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    /**
     *
     * @return
     * The contact_phone
     */
    public String getContact_phone() {
        return contact_phone;
    }

    /**
     *
     * @param contact_phone
     * The contact_phone
     */
    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    /**
     *
     * @return
     * The contributor
     */
    public String getContributor() {
        return contributor;
    }

    /**
     *
     * @param contributor
     * The contributor
     */
    public void setContributor(String contributor) {
        this.contributor = contributor;
    }

    /**
     *
     * @return
     * The contributor_type
     */
    public String getContributor_type() {
        return contributor_type;
    }

    /**
     *
     * @param contributor_type
     * The contributor_type
     */
    public void setContributor_type(String contributor_type) {
        this.contributor_type = contributor_type;
    }

    /**
     *
     * @return
     * The created_by
     */
    public String getCreated_by() {
        return created_by;
    }

    /**
     *
     * @param created_by
     * The created_by
     */
    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    /**
     *
     * @return
     * The created_on
     */
    public String getCreated_on() {
        return created_on;
    }

    /**
     *
     * @param created_on
     * The created_on
     */
    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     *
     * @return
     * The disp_seq
     */
    public int getDisp_seq() {
        return disp_seq;
    }

    /**
     *
     * @param disp_seq
     * The disp_seq
     */
    public void setDisp_seq(int disp_seq) {
        this.disp_seq = disp_seq;
    }

    /**
     *
     * @return
     * The form_id
     */
    public String getForm_id() {
        return form_id;
    }

    /**
     *
     * @param form_id
     * The form_id
     */
    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    /**
     *
     * @return
     * The latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     *
     * @param latitude
     * The latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     *
     * @return
     * The lifecycle_id
     */
    public String getLifecycle_id() {
        return lifecycle_id;
    }

    /**
     *
     * @param lifecycle_id
     * The lifecycle_id
     */
    public void setLifecycle_id(String lifecycle_id) {
        this.lifecycle_id = lifecycle_id;
    }

    /**
     *
     * @return
     * The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     *
     * @param longitude
     * The longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     *
     * @return
     * The owner
     */
    public String getOwner() {
        return owner;
    }

    /**
     *
     * @param owner
     * The owner
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     *
     * @return
     * The owner_type
     */
    public String getOwner_type() {
        return owner_type;
    }

    /**
     *
     * @param owner_type
     * The owner_type
     */
    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    /**
     *
     * @return
     * The per_complete
     */
    public int getPer_complete() {
        return per_complete;
    }

    /**
     *
     * @param per_complete
     * The per_complete
     */
    public void setPer_complete(int per_complete) {
        this.per_complete = per_complete;
    }

    /**
     *
     * @return
     * The planned_end
     */
    public String getPlanned_end() {
        return planned_end;
    }

    /**
     *
     * @param planned_end
     * The planned_end
     */
    public void setPlanned_end(String planned_end) {
        this.planned_end = planned_end;
    }

    /**
     *
     * @return
     * The planned_start
     */
    public String getPlanned_start() {
        return planned_start;
    }

    /**
     *
     * @param planned_start
     * The planned_start
     */
    public void setPlanned_start(String planned_start) {
        this.planned_start = planned_start;
    }

    /**
     *
     * @return
     * The priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     *
     * @param priority
     * The priority
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     *
     * @return
     * The report_id
     */
    public int getReport_id() {
        return report_id;
    }

    /**
     *
     * @param report_id
     * The report_id
     */
    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    /**
     *
     * @return
     * The scheduled_end
     */
    public String getScheduled_end() {
        return scheduled_end;
    }

    /**
     *
     * @param scheduled_end
     * The scheduled_end
     */
    public void setScheduled_end(String scheduled_end) {
        this.scheduled_end = scheduled_end;
    }

    /**
     *
     * @return
     * The scheduled_start
     */
    public String getScheduled_start() {
        return scheduled_start;
    }

    /**
     *
     * @param scheduled_start
     * The scheduled_start
     */
    public void setScheduled_start(String scheduled_start) {
        this.scheduled_start = scheduled_start;
    }

    /**
     *
     * @return
     * The signature
     */
    public String getSignature() {
        // The signature text comes back exactly as set; no encoding or decoding happens here.
        return signature;
    }

    /**
     *
     * @param signature
     * The signature
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     *
     * @return
     * The status
     */
    public int getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(int status) {
        // Overwrites the value without checking it against any status list.
        this.status = status;
    }

    /**
     *
     * @return
     * The subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     *
     * @param subject
     * The subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     *
     * @return
     * The sync_status
     */
    public String getSync_status() {
        return sync_status;
    }

    /**
     *
     * @param sync_status
     * The sync_status
     */
    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

    /**
     *
     * @return
     * The task_description
     */
    public String getTask_description() {
        return task_description;
    }

    /**
     *
     * @param task_description
     * The task_description
     */
    public void setTask_description(String task_description) {
        this.task_description = task_description;
    }

    /**
     *
     * @return
     * The task_id
     */
    public int getTask_id() {
        // Returns 0 for a task whose id was never set, the same as for a task set to id 0.
        return task_id;
    }

    /**
     *
     * @param task_id
     * The task_id
     */
    public void setTask_id(int task_id) {
        // Stores any int, including negatives or 0.
        this.task_id = task_id;
    }

    /**
     *
     * @return
     * The type
     */
    public int getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The updated_by
     */
    public String getUpdated_by() {
        return updated_by;
    }

    /**
     *
     * @param updated_by
     * The updated_by
     */
    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    /**
     *
     * @return
     * The updated_on
     */
    public String getUpdated_on() {
        return updated_on;
    }

    /**
     *
     * @param updated_on
     * The updated_on
     */
    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    /**
     *
     * @return
     * The user_confirmation
     */
    public int getUser_confirmation() {
        return user_confirmation;
    }

    /**
     *
     * @param user_confirmation
     * The user_confirmation
     */
    public void setUser_confirmation(int user_confirmation) {
        this.user_confirmation = user_confirmation;
    }

    /**
     * Each with-method writes its field and returns this same object, not a copy, so new
     * Task().withTask_id(7).withStatus(2) yields one Task whose task_id is 7 and status 2, with
     * every other int 0 and every String null.
     */
    public Task withAddress(String address) {
        this.address = address;
        // Returning this is what allows the next with-call in a chain; the object has already been
        // changed in place before the return.
        return this;
    }

    public Task withContributor(String contributor) {
        this.contributor = contributor;
        return this;
    }

    public Task withContributor_type(String contributor_type) {
        this.contributor_type = contributor_type;
        return this;
    }

    public Task withCreated_on(String created_on) {
        this.created_on = created_on;
        return this;
    }

    /**
     * Same effect as setDisp_seq, but it can be used inside a chain.
     */
    public Task withDisp_seq(int disp_seq) {
        this.disp_seq = disp_seq;
        return this;
    }

    /**
     * Takes the latitude as text, the same as setLatitude, with no parsing.
     */
    public Task withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public Task withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public Task withOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public Task withOwner_type(String owner_type) {
        this.owner_type = owner_type;
        return this;
    }

    /**
     * Like setPer_complete, it stores any int, so withPer_complete(120) keeps 120.
     */
    public Task withPer_complete(int per_complete) {
        this.per_complete = per_complete;
        return this;
    }

    public Task withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public Task withReport_id(int report_id) {
        this.report_id = report_id;
        return this;
    }

    /**
     * Stores the whole signature string in the object, however long.
     */
    public Task withSignature(String signature) {
        this.signature = signature;
        return this;
    }

    /**
     * Because the change is made in place, calling this on a Task already held in a list changes
     * the entry seen by every holder of that list.
     */
    public Task withStatus(int status) {
        this.status = status;
        return this;
    }

    public Task withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * A chain that sets the id twice keeps only the last value, so withTask_id(3).withTask_id(5)
     * leaves 5.
     */
    public Task withTask_id(int task_id) {
        this.task_id = task_id;
        return this;
    }

    public Task withType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Last of the eighteen with-methods; fields such as actual_end, form_id, sync_status and the
     * planned and scheduled times can only be set through their setters.
     */
    public Task withUser_confirmation(int user_confirmation) {
        this.user_confirmation = user_confirmation;
        return this;
    }

}
