package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * No serialVersionUID is declared; any field change alters the computed one, and older serialized
 * copies then fail to load with InvalidClassException.
 */
public class MEMBER implements Serializable{


	private String BANNER_URL;
	private String COUNCILLOR_ID;
	private String DETAILS;
	/**
	 * Held as a string, so a text sort puts "10" before "2"; parse it to order members
	 * numerically.
	 */
	private String DISP_SEQ;
	/**
	 * The setters store contact values unchecked, so any of these may be null or empty.
	 */
	private String EMAIL;
	private String MOBILE;
	private String NAME;
	private String PHONE;
	private String PHOTO_URL;
	/**
	 * WARD_ID is also a string on Location; matching the two needs equals, not ==.
	 */
	private String WARD_ID;
   
    /**
     * 
     * @return
     *     The BANNER_URL
     */
    public String getBANNER_URL() {
        return BANNER_URL;
    }

    /**
     * 
     * @return
     *     The COUNCILLOR_ID
     */
    public String getCOUNCILLOR_ID() {
        return COUNCILLOR_ID;
    }

    /**
     * 
     * @return
     *     The DETAILS
     */
    public String getDETAILS() {
        return DETAILS;
    }

    /**
     * 
     * @return
     *     The DISP_SEQ
     */
    public String getDISP_SEQ() {
        return DISP_SEQ;
    }

    /**
     * 
     * @return
     *     The EMAIL
     */
    public String getEMAIL() {
        return EMAIL;
    }

    /**
     * 
     * @return
     *     The MOBILE
     */
    public String getMOBILE() {
        return MOBILE;
    }

    /**
     * 
     * @return
     *     The NAME
     */
    public String getNAME() {
        return NAME;
    }

    /**
     * 
     * @return
     *     The PHONE
     */
    public String getPHONE() {
        return PHONE;
    }

    /**
     * 
     * @return
     *     The PHOTO_URL
     */
    public String getPHOTO_URL() {
        return PHOTO_URL;
    }

    /**
     * 
     * @return
     *     The WARD_ID
     */
    public String getWARD_ID() {
        return WARD_ID;
    }

    /**
     * 
     * @param BANNER_URL
     *     The BANNER_URL
     */
    public void setBANNER_URL(String BANNER_URL) {
        this.BANNER_URL = BANNER_URL;
    }

    /**
     * 
     * @param COUNCILLOR_ID
     *     The COUNCILLOR_ID
     */
    public void setCOUNCILLOR_ID(String COUNCILLOR_ID) {
        this.COUNCILLOR_ID = COUNCILLOR_ID;
    }

    /**
     * 
     * @param DETAILS
     *     The DETAILS
     */
    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }

    /**
     * 
     * @param DISP_SEQ
     *     The DISP_SEQ
     */
    public void setDISP_SEQ(String DISP_SEQ) {
        this.DISP_SEQ = DISP_SEQ;
    }

    /**
     * 
     * @param EMAIL
     *     The EMAIL
     */
    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    /**
     * 
     * @param MOBILE
     *     The MOBILE
     */
    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    /**
     * 
     * @param NAME
     *     The NAME
     */
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * 
     * @param PHONE
     *     The PHONE
     */
    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    /**
     * 
     * @param PHOTO_URL
     *     The PHOTO_URL
     */
    public void setPHOTO_URL(String PHOTO_URL) {
        this.PHOTO_URL = PHOTO_URL;
    }

    /**
     * 
     * @param WARD_ID
     *     The WARD_ID
     */
    public void setWARD_ID(String WARD_ID) {
        this.WARD_ID = WARD_ID;
    }
}
