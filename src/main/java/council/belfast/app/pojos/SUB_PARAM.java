/*
 * Carries one sub-parameter as five strings: a code, a title, a value, an image URL and
 * SP_APPLY_BRAND_COLOUR, each with a plain getter and setter.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class SUB_PARAM implements Serializable {

    /**
     * Kept as text like every other field here, so the reader decides which string turns the
     * setting on; an unset field reads as null.
     */
    private String SP_APPLY_BRAND_COLOUR;

    private String SP_CODE;

    private String SP_IMAGE_URL;

    private String SP_TITLE;

    private String SP_VALUE;

    public String getSP_APPLY_BRAND_COLOUR() {
        return SP_APPLY_BRAND_COLOUR;
    }

    public void setSP_APPLY_BRAND_COLOUR(String SP_APPLY_BRAND_COLOUR) {
        this.SP_APPLY_BRAND_COLOUR = SP_APPLY_BRAND_COLOUR;
    }

    public String getSP_CODE() {
        return SP_CODE;
    }

    public void setSP_CODE(String SP_CODE) {
        this.SP_CODE = SP_CODE;
    }

    public String getSP_IMAGE_URL() {
        return SP_IMAGE_URL;
    }

    public void setSP_IMAGE_URL(String SP_IMAGE_URL) {
        this.SP_IMAGE_URL = SP_IMAGE_URL;
    }

    public String getSP_TITLE() {
        return SP_TITLE;
    }

    public void setSP_TITLE(String SP_TITLE) {
        this.SP_TITLE = SP_TITLE;
    }

    public String getSP_VALUE() {
        return SP_VALUE;
    }

    public void setSP_VALUE(String SP_VALUE) {
        this.SP_VALUE = SP_VALUE;
    }


}
