/*
 * Describes one map layer by code, display name and a zoom range, all held as strings; ITEM keeps
 * a list of these.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class I_LAYER implements Serializable {


    private String I_OL_LAYER_CODE;
    private String I_OL_LAYER_NAME;
    /**
     * Zoom limits are text, so the caller must parse them, and nothing here checks that the
     * minimum does not exceed the maximum.
     */
    private String I_OL_MAX_ZOOM_LEVEL;
    private String I_OL_MIN_ZOOM_LEVEL;

    /**
     * Leaves all four fields null until their setters run.
     */
    public I_LAYER() {
    }

    public String getI_OL_LAYER_CODE() {
        return I_OL_LAYER_CODE;
    }

    public String getI_OL_LAYER_NAME() {
        return I_OL_LAYER_NAME;
    }

    public String getI_OL_MAX_ZOOM_LEVEL() {
        return I_OL_MAX_ZOOM_LEVEL;
    }

    public String getI_OL_MIN_ZOOM_LEVEL() {
        return I_OL_MIN_ZOOM_LEVEL;
    }


    public void setI_OL_LAYER_CODE(String I_OL_LAYER_CODE) {
        this.I_OL_LAYER_CODE = I_OL_LAYER_CODE;
    }

    public void setI_OL_LAYER_NAME(String I_OL_LAYER_NAME) {
        this.I_OL_LAYER_NAME = I_OL_LAYER_NAME;
    }

    public void setI_OL_MAX_ZOOM_LEVEL(String I_OL_MAX_ZOOM_LEVEL) {
        this.I_OL_MAX_ZOOM_LEVEL = I_OL_MAX_ZOOM_LEVEL;
    }

    public void setI_OL_MIN_ZOOM_LEVEL(String I_OL_MIN_ZOOM_LEVEL) {
        this.I_OL_MIN_ZOOM_LEVEL = I_OL_MIN_ZOOM_LEVEL;
    }

}
