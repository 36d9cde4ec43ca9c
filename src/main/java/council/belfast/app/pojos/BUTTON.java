/*
 * Serializable description of one button. It holds an ID, a name, a code, an action code, an
 * alignment, a display position, a branch and an applicable-for value, all as plain strings, plus
 * a map of extra named properties that starts empty. Nothing here checks or converts the values.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BUTTON implements Serializable {
    /**
     * getAdditionalProperties returns this map itself, so changes made through it change this
     * button.
     */
    private Map<String, Object> additionalProperties = new HashMap();
    private String B_ACTION_CODE;
    private String B_ALIGN;
    private String B_APPLICABLE_FOR;
    private String B_BRANCH;
    private String B_CODE;
    /**
     * The display position is stored as text, so comparing two positions as strings does not give
     * numeric order.
     */
    private String B_DISP_POS;
    private String B_ID;
    private String B_NAME;

    public String getB_DISP_POS() {
        return this.B_DISP_POS;
    }

    public void setB_DISP_POS(String b_DISP_POS) {
        this.B_DISP_POS = b_DISP_POS;
    }

    public String getB_APPLICABLE_FOR() {
        return this.B_APPLICABLE_FOR;
    }

    public void setB_APPLICABLE_FOR(String b_APPLICABLE_FOR) {
        this.B_APPLICABLE_FOR = b_APPLICABLE_FOR;
    }

    public String getB_BRANCH() {
        return this.B_BRANCH;
    }

    public void setB_BRANCH(String b_BRANCH) {
        this.B_BRANCH = b_BRANCH;
    }

    public String getB_ALIGN() {
        return this.B_ALIGN;
    }

    public void setB_ALIGN(String b_ALIGN) {
        this.B_ALIGN = b_ALIGN;
    }

    public String getB_CODE() {
        return this.B_CODE;
    }

    public void setB_CODE(String b_CODE) {
        this.B_CODE = b_CODE;
    }

    public String getB_ACTION_CODE() {
        return this.B_ACTION_CODE;
    }

    /**
     * The parameter is named B_A_CODE but is stored in B_ACTION_CODE.
     */
    public void setB_ACTION_CODE(String B_A_CODE) {
        this.B_ACTION_CODE = B_A_CODE;
    }

    public String getB_NAME() {
        return this.B_NAME;
    }

    public void setB_NAME(String b_NAME) {
        this.B_NAME = b_NAME;
    }

    public String getB_ID() {
        return this.B_ID;
    }

    public void setB_ID(String b_ID) {
        this.B_ID = b_ID;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds or replaces one entry. A name already present keeps only the latest value, as
     * HashMap.put does.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
