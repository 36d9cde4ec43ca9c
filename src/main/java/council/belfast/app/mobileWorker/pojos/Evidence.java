package council.belfast.app.mobileWorker.pojos;

import java.util.HashMap;
import java.util.Map;

/**
 * One evidence record. Every field is a plain string stored as given, so dates, ids and the sync
 * status are not checked here. It has the same fields as MREvidence but is a separate type, so
 * converting between the two means copying field by field.
 */
public class Evidence {

    private String evidence_date;
    private String evidence_id;
    private String evidence_type;
    private String file_name;
    private String file_url;
    private String mime_type;
    private String report_id;
    private String sync_status;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so changes made by the caller stay on this object.
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The evidence_date
     */
    public String getEvidence_date() {
        return evidence_date;
    }

    /**
     * Adds one entry; a repeated name overwrites the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param evidence_date
     *     The evidence_date
     */
    public void setEvidence_date(String evidence_date) {
        this.evidence_date = evidence_date;
    }

    /**
     * 
     * @return
     *     The evidence_id
     */
    public String getEvidence_id() {
        return evidence_id;
    }

    /**
     * 
     * @param evidence_id
     *     The evidence_id
     */
    public void setEvidence_id(String evidence_id) {
        this.evidence_id = evidence_id;
    }

    /**
     * 
     * @return
     *     The evidence_type
     */
    public String getEvidence_type() {
        return evidence_type;
    }

    /**
     * 
     * @param evidence_type
     *     The evidence_type
     */
    public void setEvidence_type(String evidence_type) {
        this.evidence_type = evidence_type;
    }

    /**
     * 
     * @return
     *     The file_name
     */
    public String getFile_name() {
        return file_name;
    }

    /**
     * 
     * @param file_name
     *     The file_name
     */
    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * 
     * @return
     *     The file_url
     */
    public String getFile_url() {
        return file_url;
    }

    /**
     * 
     * @param file_url
     *     The file_url
     */
    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    /**
     * 
     * @return
     *     The mime_type
     */
    public String getMime_type() {
        return mime_type;
    }

    /**
     * 
     * @param mime_type
     *     The mime_type
     */
    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    /**
     * 
     * @return
     *     The report_id
     */
    public String getReport_id() {
        return report_id;
    }

    /**
     * 
     * @param report_id
     *     The report_id
     */
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    /**
     * 
     * @return
     *     The sync_status
     */
    public String getSync_status() {
        return sync_status;
    }

    /**
     * 
     * @param sync_status
     *     The sync_status
     */
    public void setSync_status(String sync_status) {
        this.sync_status = sync_status;
    }

}
