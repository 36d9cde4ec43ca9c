/*
 * Describes a form entry with an id, code, name, description, colour strings and applicability,
 * plus a list of CATEGORY entries and two further string fields. It has no extra-properties map,
 * so unlike FORM it keeps nothing outside these fields. Each accessor reads or writes one field
 * directly with no validation.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FORMS implements Serializable
{
    /**
     * A list of CATEGORY items, whereas FORM holds a single CATEGORIES object under the same field
     * name; it starts empty, and getCATEGORIES returns the live list.
     */
    private List<CATEGORY> CATEGORIES = new ArrayList<CATEGORY>();
    private String F_APPLICABLE_FOR;
    private String F_BG_COLOR;
    private String F_CODE;
    private String F_DESCRIPTION;
    private String F_DESC_COLOR;
    /**
     * Held as text like every other scalar here, so an id is compared and stored as a string.
     */
    private String F_ID;
    private String F_NAME;
    private String F_TITLE_COLOR;
    /**
     * Both this and APPLICATION_FORMS are plain strings, not lists or flags; whatever text is set
     * is stored and returned unchanged, null included.
     */
    private String MOBILE_WORKER_FORMS;
    private String APPLICATION_FORMS;


    public String getAPPLICATION_FORMS() {
        return APPLICATION_FORMS;
    }

    public List<CATEGORY> getCATEGORIES() {
        return CATEGORIES;
    }

    public String getF_APPLICABLE_FOR() {
        return F_APPLICABLE_FOR;
    }

    public String getF_BG_COLOR() {
        return F_BG_COLOR;
    }

    public String getF_CODE() {
        return F_CODE;
    }

    public String getF_DESCRIPTION() {
        return F_DESCRIPTION;
    }

    public String getF_DESC_COLOR() {
        return F_DESC_COLOR;
    }

    public String getF_ID() {
        return F_ID;
    }

    public String getF_NAME() {
        return F_NAME;
    }

    public String getF_TITLE_COLOR() {
        return F_TITLE_COLOR;
    }

    public String getMOBILE_WORKER_FORMS() {
        return MOBILE_WORKER_FORMS;
    }

    public void setAPPLICATION_FORMS(String APPLICATION_FORMS) {
        this.APPLICATION_FORMS = APPLICATION_FORMS;
    }

    /**
     * Replaces the whole list; passing null makes later getCATEGORIES calls return null instead of
     * the initial empty list.
     */
    public void setCATEGORIES(List<CATEGORY> CATEGORIES) {
        this.CATEGORIES = CATEGORIES;
    }

    public void setF_APPLICABLE_FOR(String F_APPLICABLE_FOR) {
        this.F_APPLICABLE_FOR = F_APPLICABLE_FOR;
    }

    public void setF_BG_COLOR(String F_BG_COLOR) {
        this.F_BG_COLOR = F_BG_COLOR;
    }

    public void setF_CODE(String F_CODE) {
        this.F_CODE = F_CODE;
    }

    public void setF_DESCRIPTION(String F_DESCRIPTION) {
        this.F_DESCRIPTION = F_DESCRIPTION;
    }

    public void setF_DESC_COLOR(String F_DESC_COLOR) {
        this.F_DESC_COLOR = F_DESC_COLOR;
    }

    public void setF_ID(String F_ID) {
        this.F_ID = F_ID;
    }

    public void setF_NAME(String F_NAME) {
        this.F_NAME = F_NAME;
    }

    public void setF_TITLE_COLOR(String F_TITLE_COLOR) {
        this.F_TITLE_COLOR = F_TITLE_COLOR;
    }

    public void setMOBILE_WORKER_FORMS(String MOBILE_WORKER_FORMS) {
        this.MOBILE_WORKER_FORMS = MOBILE_WORKER_FORMS;
    }

}
