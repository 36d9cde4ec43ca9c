package council.belfast.app.pojos;

/**
 * Describes the device and app. Unlike most classes in this package it does not implement
 * Serializable, so ObjectOutputStream throws NotSerializableException on it.
 */
public class  DEVICE_DETAIL
{

    private String APP_VERSION;
    private String BRAND;
    private String DEVICE;
    /**
     * The field is IP_ADDR but its accessors say IP_ADDRESS. Bean-style tools see a property
     * IP_ADDRESS, while Gson reads and writes the key IP_ADDR.
     */
    private String IP_ADDR;
    private String LANG_CODE;
    private String LATITUDE;
    private String LONGITUDE;
    private String MODEL;
    /**
     * This is a boxed Double that stays null until set. Assigning getP_APP_VERSION() to a double
     * unboxes it and throws NullPointerException when unset. Nothing here keeps it in step with
     * the String APP_VERSION.
     */
    private Double P_APP_VERSION;
    private String SYSTEM_NAME;
    private String SYSTEM_VERSION;
    /**
     * TEST_MODE and ZIP_VERSION are primitive ints. An unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int TEST_MODE;
    private String USER_AGENT;
    private int ZIP_VERSION;

    /**
     *
     * @return
     * The APPVERSION
     */
    public String getAPP_VERSION() {
        return APP_VERSION;
    }

    /**
     *
     * @param APPVERSION
     * The APP_VERSION
     */
    public void setAPP_VERSION(String APPVERSION) {
        this.APP_VERSION = APPVERSION;
    }

    /**
     *
     * @return
     * The BRAND
     */
    public String getBRAND() {
        return BRAND;
    }

    /**
     *
     * @param BRAND
     * The BRAND
     */
    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    /**
     *
     * @return
     * The DEVICE
     */
    public String getDEVICE() {
        return DEVICE;
    }

    /**
     *
     * @param DEVICE
     * The DEVICE
     */
    public void setDEVICE(String DEVICE) {
        this.DEVICE = DEVICE;
    }

    /**
     *
     * @return
     * The IPADDR
     */
    public String getIP_ADDRESS() {
        return IP_ADDR;
    }

    /**
     *
     * @param IPADDR
     * The IP_ADDRESS
     */
    public void setIP_ADDRESS(String IPADDR) {
        this.IP_ADDR = IPADDR;
    }

    /**
     *
     * @return
     * The LANGCODE
     */
    public String getLANG_CODE() {
        return LANG_CODE;
    }

    /**
     *
     * @param LANGCODE
     * The LANG_CODE
     */
    public void setLANG_CODE(String LANGCODE) {
        this.LANG_CODE = LANGCODE;
    }

    /**
     *
     * @return
     * The LATITUDE
     */
    public String getLATITUDE() {
        return LATITUDE;
    }

    /**
     *
     * @param LATITUDE
     * The LATITUDE
     */
    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    /**
     *
     * @return
     * The LONGITUDE
     */
    public String getLONGITUDE() {
        return LONGITUDE;
    }

    /**
     *
     * @param LONGITUDE
     * The LONGITUDE
     */
    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    /**
     *
     * @return
     * The MODEL
     */
    public String getMODEL() {
        return MODEL;
    }

    /**
     *
     * @param MODEL
     * The MODEL
     */
    public void setMODEL(String MODEL) {
        this.MODEL = MODEL;
    }

    /**
     *
     * @return
     * The PAPPVERSION
     */
    public Double getP_APP_VERSION() {
        return P_APP_VERSION;
    }

    /**
     *
     * @param PAPPVERSION
     * The P_APP_VERSION
     */
    public void setP_APP_VERSION(Double PAPPVERSION) {
        this.P_APP_VERSION = PAPPVERSION;
    }

    /**
     *
     * @return
     * The SYSTEMNAME
     */
    public String getSYSTEM_NAME() {
        return SYSTEM_NAME;
    }

    /**
     *
     * @param SYSTEMNAME
     * The SYSTEM_NAME
     */
    public void setSYSTEM_NAME(String SYSTEMNAME) {
        this.SYSTEM_NAME = SYSTEMNAME;
    }

    /**
     *
     * @return
     * The SYSTEMVERSION
     */
    public String getSYSTEM_VERSION() {
        return SYSTEM_VERSION;
    }

    /**
     *
     * @param SYSTEMVERSION
     * The SYSTEM_VERSION
     */
    public void setSYSTEM_VERSION(String SYSTEMVERSION) {
        this.SYSTEM_VERSION = SYSTEMVERSION;
    }

    /**
     *
     * @return
     * The TESTMODE
     */
    public int getTEST_MODE() {
        return TEST_MODE;
    }

    /**
     *
     * @param TESTMODE
     * The TEST_MODE
     */
    public void setTEST_MODE(int TESTMODE) {
        this.TEST_MODE = TESTMODE;
    }

    /**
     *
     * @return
     * The USERAGENT
     */
    public String getUSER_AGENT() {
        return USER_AGENT;
    }

    /**
     *
     * @param USERAGENT
     * The USER_AGENT
     */
    public void setUSER_AGENT(String USERAGENT) {
        this.USER_AGENT = USERAGENT;
    }


    /**
     *
     * @return
     * The ZIPVERSION
     */
    public int getZIP_VERSION() {
        return ZIP_VERSION;
    }

    /**
     *
     * @param ZIPVERSION
     * The ZIP_VERSION
     */
    public void setZIP_VERSION(int ZIPVERSION) {
        this.ZIP_VERSION = ZIPVERSION;
    }

}
