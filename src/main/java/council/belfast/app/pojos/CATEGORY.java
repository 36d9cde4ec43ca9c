/*
 * Serializable description of one category. It holds an ID, a code, a name, a description and an
 * image URL, access-level and access-roles settings, a sharing value, the C_EFS_DATE and
 * C_EFE_DATE strings, a brand-colour setting and its list of PAGE entries. Every scalar is a
 * String, so this class parses, validates and compares none of them.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CATEGORY implements Serializable {
    /**
     * Starts as an empty ArrayList, so getPAGES returns a list rather than null until setPAGES
     * replaces it. The getter hands back the list itself, so adding pages to it changes this
     * category.
     */
    private List<PAGE> PAGES = new ArrayList();
    /**
     * The access level and roles are kept as raw strings. This class enforces no access rule with
     * them.
     */
    private String C_ACCESS_LEVEL;
    private String C_ACCESS_ROLES;
    private String C_APPLICABLE_FOR;
    private String C_APPLY_BRAND_COLOUR;
    private String C_CODE;
    private String C_DESCRIPTION;
    /**
     * Both date fields are unparsed strings, so their format is whatever was stored.
     */
    private String C_EFE_DATE;
    private String C_EFS_DATE;
    private String C_ID;
    private String C_IMAGE_URL;
    private String C_NAME;
    private String C_SHARING;

    public String getC_NAME() {
        return this.C_NAME;
    }

    public void setC_NAME(String c_NAME) {
        this.C_NAME = c_NAME;
    }

    public String getC_CODE() {
        return this.C_CODE;
    }

    public void setC_CODE(String c_CODE) {
        this.C_CODE = c_CODE;
    }

    public List<PAGE> getPAGES() {
        return this.PAGES;
    }

    /**
     * Stores the given list as it is, without copying. Passing null makes getPAGES return null.
     */
    public void setPAGES(List<PAGE> PAGES2) {
        this.PAGES = PAGES2;
    }

    public String getC_ID() {
        return this.C_ID;
    }

    public void setC_ID(String c_ID) {
        this.C_ID = c_ID;
    }

    public String getC_DESCRIPTION() {
        return this.C_DESCRIPTION;
    }

    public void setC_DESCRIPTION(String c_DESCRIPTION) {
        this.C_DESCRIPTION = c_DESCRIPTION;
    }

    public String getC_SHARING() {
        return this.C_SHARING;
    }

    public void setC_SHARING(String c_SHARING) {
        this.C_SHARING = c_SHARING;
    }

    public String getC_IMAGE_URL() {
        return this.C_IMAGE_URL;
    }

    public void setC_IMAGE_URL(String c_IMAGE_URL) {
        this.C_IMAGE_URL = c_IMAGE_URL;
    }

    public String getC_EFS_DATE() {
        return this.C_EFS_DATE;
    }

    public void setC_EFS_DATE(String c_EFS_DATE) {
        this.C_EFS_DATE = c_EFS_DATE;
    }

    public String getC_ACCESS_LEVEL() {
        return this.C_ACCESS_LEVEL;
    }

    public void setC_ACCESS_LEVEL(String c_ACCESS_LEVEL) {
        this.C_ACCESS_LEVEL = c_ACCESS_LEVEL;
    }

    public String getC_ACCESS_ROLES() {
        return this.C_ACCESS_ROLES;
    }

    public void setC_ACCESS_ROLES(String c_ACCESS_ROLES) {
        this.C_ACCESS_ROLES = c_ACCESS_ROLES;
    }

    public String getC_EFE_DATE() {
        return this.C_EFE_DATE;
    }

    public void setC_EFE_DATE(String c_EFE_DATE) {
        this.C_EFE_DATE = c_EFE_DATE;
    }

    public String getC_APPLICABLE_FOR() {
        return this.C_APPLICABLE_FOR;
    }

    public void setC_APPLICABLE_FOR(String c_APPLICABLE_FOR) {
        this.C_APPLICABLE_FOR = c_APPLICABLE_FOR;
    }

    /**
     * The brand-colour setting is a string, not a boolean. Callers decide which values count as
     * set.
     */
    public String getC_APPLY_BRAND_COLOUR() {
        return this.C_APPLY_BRAND_COLOUR;
    }

    public void setC_APPLY_BRAND_COLOUR(String c_APPLY_BRAND_COLOUR) {
        this.C_APPLY_BRAND_COLOUR = c_APPLY_BRAND_COLOUR;
    }
}
