/*
 * Holds the same eleven string fields as STATUS: colours, code, icon, initial, final and signature
 * flags, KPI_VAL with KPI_UOM, and a value. The two classes share no type, so moving data between
 * them means copying each field by hand.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class TASK_STATU implements Serializable {

    private String BG_COLOR;
    private String CODE;
    private String COLOR_CODE;
    private String FONT_COLOR;
    private String INDICATOR_ICON;
    /**
     * These flags are strings, not booleans, so a reader must compare text; null means the flag
     * was never assigned.
     */
    private String IS_FINAL;
    private String IS_INITIAL;

    private String IS_SIGNATURE;


    public String getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(String BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    public String getFONT_COLOR() {
        return FONT_COLOR;
    }

    public void setFONT_COLOR(String FONT_COLOR) {
        this.FONT_COLOR = FONT_COLOR;
    }

    public String getINDICATOR_ICON() {
        return INDICATOR_ICON;
    }

    public void setINDICATOR_ICON(String INDICATOR_ICON) {
        this.INDICATOR_ICON = INDICATOR_ICON;
    }

    public String getIS_FINAL() {
        return IS_FINAL;
    }

    public void setIS_FINAL(String IS_FINAL) {
        this.IS_FINAL = IS_FINAL;
    }

    public String getIS_INITIAL() {
        return IS_INITIAL;
    }

    public void setIS_INITIAL(String IS_INITIAL) {
        this.IS_INITIAL = IS_INITIAL;
    }



    public String getIS_SIGNATURE() {
        return IS_SIGNATURE;
    }

    public void setIS_SIGNATURE(String IS_SIGNATURE) {
        this.IS_SIGNATURE = IS_SIGNATURE;
    }


    /**
     * Declared below the accessors but part of the same object. KPI_VAL is a string, so any
     * numeric use needs parsing first.
     */
    private String KPI_UOM;

    private String KPI_VAL;

    private String VALUE;

    public String getKPI_UOM() {
        return KPI_UOM;
    }

    public void setKPI_UOM(String KPI_UOM) {
        this.KPI_UOM = KPI_UOM;
    }

    public String getKPI_VAL() {
        return KPI_VAL;
    }

    public void setKPI_VAL(String KPI_VAL) {
        this.KPI_VAL = KPI_VAL;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

}
