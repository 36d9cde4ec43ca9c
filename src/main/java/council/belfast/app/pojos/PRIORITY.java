/*
 * Holds a code, a display value and three colour strings (background, font and a general colour
 * code), plus a map of extra properties that starts empty.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PRIORITY implements Serializable {

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getBG_COLOR() {
        return BG_COLOR;
    }

    public String getCODE() {
        return CODE;
    }

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public String getFONT_COLOR() {
        return FONT_COLOR;
    }

    public String getVALUE() {
        return VALUE;
    }

    /**
     * Unlike the single-entry setters on PAGES and REGION, this replaces the whole map with the
     * caller's reference. Later changes to that map show here, and a null argument leaves
     * getAdditionalProperties returning null.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public void setBG_COLOR(String BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    public void setFONT_COLOR(String FONT_COLOR) {
        this.FONT_COLOR = FONT_COLOR;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    private String BG_COLOR;
    private String CODE;
    private String COLOR_CODE;
    private String FONT_COLOR;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

}
