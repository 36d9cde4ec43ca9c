/*
 * Describes one form: its code, name, colour strings and applicability, a CATEGORIES object, a
 * PAGES object, and a map for extra named properties. The Gson annotation on PAGES pins that
 * field's JSON key. The other fields carry no annotation, so under Gson's default naming they
 * match keys spelled exactly like the field. Getters and setters read and write fields directly
 * without checks.
 */
package council.belfast.app.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FORM implements Serializable
{
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * The field has the same name as its type; in expressions the bare word CATEGORIES means this
     * field, while in type position it names the class.
     */
    private CATEGORIES CATEGORIES;
    private String F_APPLICABLE_FOR;
    private String F_BG_COLOR;
    private String F_CODE;
    private String F_DESC_COLOR;
    private String F_NAME;
    private String F_TITLE_COLOR;

    /**
     * Gson reads and writes this field under the key "PAGES"; because the name is fixed here,
     * renaming the Java field would not change the JSON key.
     */
    @SerializedName("PAGES")
    private PAGES PAGES;


    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public CATEGORIES getCATEGORIES() {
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

    public String getF_DESC_COLOR() {
        return F_DESC_COLOR;
    }

    public String getF_NAME() {
        return F_NAME;
    }

    public String getF_TITLE_COLOR() {
        return F_TITLE_COLOR;
    }

    public PAGES getPAGES() {
        return PAGES;
    }

    /**
     * Stores one entry per call and a repeated name overwrites; nothing here copies these entries
     * into the typed fields.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setCATEGORIES(CATEGORIES CATEGORIES) {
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

    public void setF_DESC_COLOR(String F_DESC_COLOR) {
        this.F_DESC_COLOR = F_DESC_COLOR;
    }

    public void setF_NAME(String F_NAME) {
        this.F_NAME = F_NAME;
    }

    public void setF_TITLE_COLOR(String F_TITLE_COLOR) {
        this.F_TITLE_COLOR = F_TITLE_COLOR;
    }

    public void setPAGES(PAGES PAGES) {
        this.PAGES = PAGES;
    }

}
