/*
 * Holds four strings describing one sub-parameter: a code, an image URL, a title and a value, all
 * null until set. Instances are the elements of the list carried by P_PARAM, and the setters
 * assign fields directly with no checks or trimming.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class P_SUB_PARAM implements Serializable {
    private String P_SP_CODE;
    private String P_SP_IMAGE_URL;
    private String P_SP_TITLE;
    private String P_SP_VALUE;

    public String getP_SP_CODE() {
        return P_SP_CODE;
    }

    public String getP_SP_IMAGE_URL() {
        return P_SP_IMAGE_URL;
    }

    public String getP_SP_TITLE() {
        return P_SP_TITLE;
    }

    public String getP_SP_VALUE() {
        return P_SP_VALUE;
    }

    public void setP_SP_CODE(String p_SP_CODE) {
        P_SP_CODE = p_SP_CODE;
    }

    public void setP_SP_IMAGE_URL(String p_SP_IMAGE_URL) {
        P_SP_IMAGE_URL = p_SP_IMAGE_URL;
    }

    public void setP_SP_TITLE(String p_SP_TITLE) {
        P_SP_TITLE = p_SP_TITLE;
    }

    public void setP_SP_VALUE(String p_SP_VALUE) {
        P_SP_VALUE = p_SP_VALUE;
    }
}
