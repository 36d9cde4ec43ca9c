/*
 * Serializable description of one app tab: ids, name, URL and URL type, colours, status, access
 * settings, icon URLs, HTML content, display flags and a list of TAB_PARAM entries. Every field
 * except the parameter list is a String, including the flag-like ones, so callers compare text
 * rather than booleans. Accessors store and return values unchanged, with no parsing or checking.
 * Tabs groups these objects into a single list.
 */
package council.belfast.app.tabs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because it is Serializable, a Tab can be written out as a whole together with its TAB_PARAM
 * list, whose element type is also serializable.
 */
public class Tab implements Serializable{

	/**
	 * Each String field has no initialiser, so it stays null until its setter runs, and any getter
	 * may return null.
	 */
	private String TAB_ID;
	private String COUNCIL_ID;
	private String C_ID;
	private String C_CODE;
	private String TAB_NAME;
	private String TAB_URL;
	private String TAB_BG_COLOR;
	private String TAB_TEXT_COLOR;
	private String TAB_ARRAY_COLOR;
	/**
	 * The status is kept as raw text; nothing here parses or validates it.
	 */
	private String TAB_STATUS;
	private String DESCRIPTION;
	private String HOME_ICON_URL;
	private String URL_TYPE;
	/**
	 * The login requirement is stored as text, not as a boolean; how to read it is left to
	 * callers.
	 */
	private String LOGIN_REQUIRED;
	private String ACCESS_LEVEL;
	private String F_ID;
	private String ACCESS_ROLES;
	
	/**
	 * May hold a whole block of HTML, which is stored and returned verbatim.
	 */
	private String HTML_CONTENT;
	private String APPLY_BRAND_COLOUR;
	private String RANDOM_GRID_HEIGHT;
    private String LOCAL_VIEW;
    private String DISPLAY_VIEW;
	private String ICON_URL;
    private String HEADER_FONT_IMAGE_COLOR;
    /**
     * Held only as text; a Tab keeps no reference to any other Tab object.
     */
    private String PARENT_TAB_ID;
    private String CLIENT_ID;
    private String APPLICABLE_FOR;
    /**
     * The SHOW_ and DISP_ flags have no default, so a value never set reads as null, not as false
     * or "0".
     */
    private String SHOW_DESC;
    private String SHOW_ICON;
    private String DISP_DEV_HEADER;
    private String DISP_HOME_SCREEN;
	/**
	 * Starts as an empty list, so getTAB_PARAMS returns non-null unless setTAB_PARAMS is later
	 * given null.
	 */
	private List<TAB_PARAM> TAB_PARAMS = new ArrayList<TAB_PARAM>();

	/**
	 *
	 * @return
	 * The ACCESSLEVEL
	 */
	public String getACCESS_LEVEL() {
		return ACCESS_LEVEL;
	}

	/**
	 *
	 * @return
	 * The ACCESSROLES
	 */
	public String getACCESS_ROLES() {
		return ACCESS_ROLES;
	}

	public String getAPPLICABLE_FOR() {
		return APPLICABLE_FOR;
	}

	public String getAPPLY_BRAND_COLOUR() {
		return APPLY_BRAND_COLOUR;
	}

	public String getCLIENT_ID() {
		return CLIENT_ID;
	}

	/**
	 *
	 * @return
	 * The cCODE
	 */
	public String getC_CODE() {
		return C_CODE;
	}
	

	/**
	 *
	 * @return
	 * The cID
	 */
	public String getC_ID() {
		return C_ID;
	}

		/**
	 *
	 * @return
	 * The COUNCILID
	 */
	public String getCOUNCIL_ID() {
		return COUNCIL_ID;
	}

	/**
	 *
	 * @return
	 * The DESCRIPTION
	 */
	public String getDESCRIPTION() {
		return DESCRIPTION;
	}


	/**
	 *
	 * @return
	 * The fID
	 */
	public String getF_ID() {
		return F_ID;
	}

	public String getLOCAL_VIEW() {
		return LOCAL_VIEW;
	}

	public String getPARENT_TAB_ID() {
		return PARENT_TAB_ID;
	}

    public String getDISPLAY_VIEW() {
        return DISPLAY_VIEW;
    }

    public String getDISP_DEV_HEADER() {
        return DISP_DEV_HEADER;
    }

    public String getDISP_HOME_SCREEN() {
        return DISP_HOME_SCREEN;
    }

	/**
	 *
	 * @return
	 * The random grid's height
	 */
	public String getRANDOM_GRID_HEIGHT() {
		return RANDOM_GRID_HEIGHT;
	}

    public String getSHOW_DESC() {
        return SHOW_DESC;
    }

    public String getSHOW_ICON() {
        return SHOW_ICON;
    }

    /**
     *
     * @return
     * The background color
     */

    public String getTAB_BG_COLOR() {
		return TAB_BG_COLOR;
	}

	/**
	 *
	 * @return
	 * The Text color
	 */
	public String getTAB_TEXT_COLOR() {
		return TAB_TEXT_COLOR;
	}

        /**
         *
         * @return
         * The colors used in Tab Array
         */

    public String getTAB_ARRAY_COLOR() {
		return TAB_ARRAY_COLOR;
	}

	/**
	 *
	 * @return
	 * The id
	 */
	public String getTAB_ID() {
		return TAB_ID;
	}

	/**
	 *
	 * @return
	 * The tABNAME
	 */
	public String getTAB_NAME() {
		return TAB_NAME;
	}

	/**
	 *
	 * @return
	 * The parameters associated to the tab
	 */
	public List<TAB_PARAM> getTAB_PARAMS() {
		// Returns the live list, so entries the caller adds or removes change this tab directly.
		return TAB_PARAMS;
	}

	/**
	 *
	 * @return
	 * The status
	 */
	public String getTAB_STATUS() {
		return TAB_STATUS;
	}

	/**
	 *
	 * @return
	 * The TABURL
	 */
	public String getTAB_URL() {
		return TAB_URL;
	}

	/**
	 *
	 * @return
	 * The URLTYPE
	 */
	public String getURL_TYPE() {
		return URL_TYPE;
	}


	/**
	 * Setters store the argument exactly as given, with no trimming or null check, so passing null
	 * clears the value.
	 */
	public void setACCESS_LEVEL(String aCCESSLEVEL) {
		ACCESS_LEVEL = aCCESSLEVEL;
	}

	public void setACCESS_ROLES(String aCCESSROLES) {
		ACCESS_ROLES = aCCESSROLES;
	}

	public void setAPPLICABLE_FOR(String APPLICABLE_FOR) {
		this.APPLICABLE_FOR = APPLICABLE_FOR;
	}

	public void setAPPLY_BRAND_COLOUR(String aPPLYBRANDCOLOUR) {
	}

	public void setCLIENT_ID(String CLIENT_ID) {
		this.CLIENT_ID = CLIENT_ID;
	}

    public void setCOUNCIL_ID(String COUNCIL_ID) {
		this.COUNCIL_ID = COUNCIL_ID;
	}

	public void setC_CODE(String cCODE) {
		C_CODE = cCODE;
	}

	public void setC_ID(String cID) {
		C_ID = cID;
	}

	public void setDESCRIPTION(String DESCRIPTION) {
		this.DESCRIPTION = DESCRIPTION;
	}

    /**
     * These one-line setters follow the same rule: the value is stored unchanged and null is
     * accepted.
     */
    public void setDISPLAY_VIEW(String DISPLAY_VIEW){this.DISPLAY_VIEW = DISPLAY_VIEW;}

    public void setDISP_DEV_HEADER(String DISP_DEV_HEADER){this.DISP_DEV_HEADER = DISP_DEV_HEADER;}

    public void setDISP_HOME_SCREEN(String DISP_HOME_SCREEN){this.DISP_HOME_SCREEN = DISP_HOME_SCREEN;}

	public void setF_ID(String fID) {
		F_ID = fID;
	}

	public void setLOCAL_VIEW(String LOCAL_VIEW) {
		this.LOCAL_VIEW = LOCAL_VIEW;
	}

    public void setPARENT_TAB_ID(String PARENT_TAB_ID){this.PARENT_TAB_ID = PARENT_TAB_ID;}

	public void setRANDOM_GRID_HEIGHT(String rANDOMGRIDHEIGHT) {
		RANDOM_GRID_HEIGHT = rANDOMGRIDHEIGHT;
	}

	public void setSHOW_DESC(String sHOWDESC) {
        SHOW_DESC = sHOWDESC;
	}

	public void setSHOW_ICON(String sHOWICON) {
        SHOW_ICON = sHOWICON;
	}

	public void setTAB_BG_COLOR(String bg) {
		TAB_BG_COLOR = bg;
	}

	public void setTAB_TEXT_COLOR(String text) {
		TAB_TEXT_COLOR = text;
	}

	public void setTAB_ARRAY_COLOR(String arr) {
        TAB_ARRAY_COLOR = arr;
	}


    public void setTAB_ID(String id) {
		TAB_ID = id;
	}

	public void setTAB_NAME(String tABNAME) {
		TAB_NAME = tABNAME;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show up
	 * in this tab.
	 */
	public void setTAB_PARAMS(List<TAB_PARAM> TAB_PARAMS) {
		this.TAB_PARAMS = TAB_PARAMS;
	}

	public void setTAB_STATUS(String tABSTATUS) {
		TAB_STATUS = tABSTATUS;
	}

	/**
	 * Icon URLs are returned as stored; nothing here checks that they are well-formed.
	 */
	public String getHOME_ICON_URL() {
		return HOME_ICON_URL;
	}

	public String getICON_URL() {
		return ICON_URL;
	}

	public String getHEADER_FONT_IMAGE_COLOR() {
		return HEADER_FONT_IMAGE_COLOR;
	}

	public void setHOME_ICON_URL(String hOMEICONURL) {
		HOME_ICON_URL = hOMEICONURL;
	}

	public void setICON_URL(String ICON_URL) {
		this.ICON_URL = ICON_URL;
	}

	public void setHEADER_FONT_IMAGE_COLOR(String HEADER_FONT_IMAGE_COLOR) {
		this.HEADER_FONT_IMAGE_COLOR = HEADER_FONT_IMAGE_COLOR;
	}

	public void setTAB_URL(String tABURL) {
		TAB_URL = tABURL;
	}

	public void setURL_TYPE(String uRLTYPE) {
		URL_TYPE = uRLTYPE;
	}

	/**
	 * No escaping is done here, so callers receive the HTML exactly as it was set.
	 */
	public void setHTML_CONTENT(String HTML_CONTENT) {
		this.HTML_CONTENT = HTML_CONTENT;
	}

	public String getHTML_CONTENT() {
		return HTML_CONTENT;
	}

	/**
	 * Like every field in this class, the login value may be null if its setter was never called.
	 */
	public void setLOGIN_REQUIRED(String LOGIN_REQUIRED) {
		this.LOGIN_REQUIRED = LOGIN_REQUIRED;
	}

	public String getLOGIN_REQUIRED() {
		return LOGIN_REQUIRED;
	}
}
