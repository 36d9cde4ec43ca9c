/*
 * Describes one page by identifier, code, name, image URL and applicability strings, plus three
 * child lists of ABOUT_US, BUTTON and REGION entries. The lists start empty, so a page built
 * without setters gives empty lists rather than null, while the strings start null.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PAGE implements Serializable {
  /**
   * List getters return the stored list itself, so adding to it changes this page. Setters keep
   * the caller's list reference, and a null argument makes the matching getter return null.
   */
  private List<ABOUT_US> ABOUTUS = new ArrayList<ABOUT_US>();
    private List<BUTTON> BUTTONS = new ArrayList<BUTTON>();
    private String P_APPLICABLE_FOR;
    private String P_CODE;
    private String P_ID;
    private String P_IMAGE_URL;
    private String P_NAME;
    private List<REGION> REGIONS = new ArrayList<REGION>();

    public List<ABOUT_US> getABOUTUS() {
        return ABOUTUS;
    }

    public List<BUTTON> getBUTTONS() {
        return BUTTONS;
    }

    public String getP_APPLICABLE_FOR() {
        return P_APPLICABLE_FOR;
    }

    public String getP_CODE() {
        return P_CODE;
    }

    public String getP_ID() {
        return P_ID;
    }

    public String getP_IMAGE_URL() {
        return P_IMAGE_URL;
    }

    public String getP_NAME() {
        return P_NAME;
    }

    public List<REGION> getREGIONS() {
        return REGIONS;
    }

    public void setABOUTUS(List<ABOUT_US> ABOUTUS) {
        this.ABOUTUS = ABOUTUS;
    }

    public void setBUTTONS(List<BUTTON> BUTTONS) {
        this.BUTTONS = BUTTONS;
    }

    public void setP_APPLICABLE_FOR(String p_APPLICABLE_FOR) {
        P_APPLICABLE_FOR = p_APPLICABLE_FOR;
    }

    public void setP_CODE(String p_CODE) {
        P_CODE = p_CODE;
    }

    public void setP_ID(String p_ID) {
        P_ID = p_ID;
    }

    public void setP_IMAGE_URL(String p_IMAGE_URL) {
        P_IMAGE_URL = p_IMAGE_URL;
    }

    public void setP_NAME(String p_NAME) {
        P_NAME = p_NAME;
    }

    public void setREGIONS(List<REGION> REGIONS) {
        this.REGIONS = REGIONS;
    }
}
