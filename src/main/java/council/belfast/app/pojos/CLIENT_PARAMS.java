/*
 * Groups a client's display and text parameters into one serializable bean of 45 fields, each
 * typed by its own class of the same name and reached only through a matching getter and setter.
 * Every field starts null and stays null until its setter runs; there are no defaults, copies,
 * checks or derived values, and no method touches more than one field. Callers must therefore
 * treat a null result from any getter as a parameter that was never set.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Serialization writes each non-null field, so it throws NotSerializableException if any stored
 * parameter object's class is not serializable. No serialVersionUID is declared, so Java computes
 * one from the class's shape, and adding, removing or retyping a member changes that value and
 * makes earlier serialized instances fail with InvalidClassException.
 */
public class CLIENT_PARAMS implements Serializable {

    /**
     * Each field shares its name with its type. Within this class a bare name such as FONT used in
     * an expression means the field, not the type, because Java lets a variable obscure a type of
     * the same name; reaching a static member of one of these types here needs its
     * package-qualified name.
     */
    private ABOUT_US_TEXT ABOUT_US_TEXT;
    private APPLY_BRAND_COLOUR APPLY_BRAND_COLOUR;
    private APP_HEADER_LOGO APP_HEADER_LOGO;
    private APP_TWEET APP_TWEET;
    private APP_TWEET_TEXT APP_TWEET_TEXT;
    private APP_UPDATE_TEXT APP_UPDATE_TEXT;
    private BACKGROUND_COLOUR BACKGROUND_COLOUR;
    private CLIENT_TWEET CLIENT_TWEET;
    private CUSTOM_TABS_BG CUSTOM_TABS_BG;
    private DISPLAY_VIEW DISPLAY_VIEW;
    private ERROR_MAX_LENGTH_REACHED ERROR_MAX_LENGTH_REACHED;
    private EVIDENCE_MENU EVIDENCE_MENU;
    private FEATURES_LIST FEATURES_LIST;
    private FONT FONT;
    private FONT_COLOUR FONT_COLOUR;
    private GOOGLE_PLAY_APP_NAME GOOGLE_PLAY_APP_NAME;
    private GOOGLE_PLAY_URL GOOGLE_PLAY_URL;
    private GOOGLE_PLAY_VER GOOGLE_PLAY_VER;
    private HOME_BUTTON_BACKGROUND HOME_BUTTON_BACKGROUND;
    private HOME_PAGE_THEME HOME_PAGE_THEME;
    private HOTSPOT_TEXT HOTSPOT_TEXT;
    private IOS_APP_THEME IOS_APP_THEME;
    private ITUNES_APP_NAME ITUNES_APP_NAME;
    private ITUNES_URL ITUNES_URL;
    private ITUNES_VER ITUNES_VER;
    private LOCATION_HINT_TEXT LOCATION_HINT_TEXT;
    private LOC_SIDE_BAR LOC_SIDE_BAR;
    private MAP_ADDRESS_HELP_TEXT MAP_ADDRESS_HELP_TEXT;
    private MAP_HINT_TEXT MAP_HINT_TEXT;
    private MAX_HEIGHT MAX_HEIGHT;
    private MAX_WIDTH MAX_WIDTH;
    private NEW_RELEASE_TEXT NEW_RELEASE_TEXT;
    private NEW_VERSION_MESSAGE NEW_VERSION_MESSAGE;
    private REPORT_SORT_OPT REPORT_SORT_OPT;
    private REPORT_TWEET_TEXT REPORT_TWEET_TEXT;
    private REPORT_TWEET_TEXT_LOC REPORT_TWEET_TEXT_LOC;
    private SHOW_APP_LOGO SHOW_APP_LOGO;
    private SORT_TYPE SORT_TYPE;
    private TAB_SELECT_BACKGROUND TAB_SELECT_BACKGROUND;
    private TAB_SELECT_FONT TAB_SELECT_FONT;
    private TEST1 TEST1;
    private TITLE_FONT_COLOR TITLE_FONT_COLOR;
    private WEB_SERVICE_URL WEB_SERVICE_URL;
    private WELCOME_PAGE WELCOME_PAGE;
    private WELCOME_TEXT WELCOME_TEXT;

    /**
     * Getters return the stored object itself, not a copy, so if a parameter type is mutable,
     * changes a caller makes to a returned object are seen through this bean as well.
     */
    public ABOUT_US_TEXT getABOUT_US_TEXT() {
        return ABOUT_US_TEXT;
    }

    public APPLY_BRAND_COLOUR getAPPLY_BRAND_COLOUR() {
        return APPLY_BRAND_COLOUR;
    }

    public APP_HEADER_LOGO getAPP_HEADER_LOGO() {
        return APP_HEADER_LOGO;
    }

    public APP_TWEET getAPP_TWEET() {
        return APP_TWEET;
    }

    public APP_TWEET_TEXT getAPP_TWEET_TEXT() {
        return APP_TWEET_TEXT;
    }

    public APP_UPDATE_TEXT getAPP_UPDATE_TEXT() {
        return APP_UPDATE_TEXT;
    }

    public BACKGROUND_COLOUR getBACKGROUND_COLOUR() {
        return BACKGROUND_COLOUR;
    }

    public CLIENT_TWEET getCLIENT_TWEET() {
        return CLIENT_TWEET;
    }

    /**
     * CLIENT also has a CUSTOM_TABS_BG, but there as a String; the two are separate values and
     * nothing here copies one into the other.
     */
    public CUSTOM_TABS_BG getCUSTOM_TABS_BG() {
        return CUSTOM_TABS_BG;
    }

    public DISPLAY_VIEW getDISPLAY_VIEW() {
        return DISPLAY_VIEW;
    }

    public ERROR_MAX_LENGTH_REACHED getERROR_MAX_LENGTH_REACHED() {
        return ERROR_MAX_LENGTH_REACHED;
    }

    public EVIDENCE_MENU getEVIDENCE_MENU() {
        return EVIDENCE_MENU;
    }

    public FEATURES_LIST getFEATURES_LIST() {
        return FEATURES_LIST;
    }

    public FONT getFONT() {
        return FONT;
    }

    public FONT_COLOUR getFONT_COLOUR() {
        return FONT_COLOUR;
    }

    /**
     * GOOGLE_PLAY_APP_NAME, GOOGLE_PLAY_URL and GOOGLE_PLAY_VER are three independent fields, as
     * are the ITUNES_ ones; nothing keeps them consistent, so a caller that needs a name, URL and
     * version together must set all three itself.
     */
    public GOOGLE_PLAY_APP_NAME getGOOGLE_PLAY_APP_NAME() {
        return GOOGLE_PLAY_APP_NAME;
    }

    public GOOGLE_PLAY_URL getGOOGLE_PLAY_URL() {
        return GOOGLE_PLAY_URL;
    }

    public GOOGLE_PLAY_VER getGOOGLE_PLAY_VER() {
        return GOOGLE_PLAY_VER;
    }

    public HOME_BUTTON_BACKGROUND getHOME_BUTTON_BACKGROUND() {
        return HOME_BUTTON_BACKGROUND;
    }

    /**
     * Like CUSTOM_TABS_BG, this name also exists on CLIENT as a String; setting one does not
     * change the other.
     */
    public HOME_PAGE_THEME getHOME_PAGE_THEME() {
        return HOME_PAGE_THEME;
    }

    public HOTSPOT_TEXT getHOTSPOT_TEXT() {
        return HOTSPOT_TEXT;
    }

    public IOS_APP_THEME getIOS_APP_THEME() {
        return IOS_APP_THEME;
    }

    public ITUNES_APP_NAME getITUNES_APP_NAME() {
        return ITUNES_APP_NAME;
    }

    public ITUNES_URL getITUNES_URL() {
        return ITUNES_URL;
    }

    public ITUNES_VER getITUNES_VER() {
        return ITUNES_VER;
    }

    public LOCATION_HINT_TEXT getLOCATION_HINT_TEXT() {
        return LOCATION_HINT_TEXT;
    }

    public LOC_SIDE_BAR getLOC_SIDE_BAR() {
        return LOC_SIDE_BAR;
    }

    public MAP_ADDRESS_HELP_TEXT getMAP_ADDRESS_HELP_TEXT() {
        return MAP_ADDRESS_HELP_TEXT;
    }

    public MAP_HINT_TEXT getMAP_HINT_TEXT() {
        return MAP_HINT_TEXT;
    }

    /**
     * MAX_HEIGHT and MAX_WIDTH are stored independently; no check here ties them together or
     * limits their values.
     */
    public MAX_HEIGHT getMAX_HEIGHT() {
        return MAX_HEIGHT;
    }

    public MAX_WIDTH getMAX_WIDTH() {
        return MAX_WIDTH;
    }

    public NEW_RELEASE_TEXT getNEW_RELEASE_TEXT() {
        return NEW_RELEASE_TEXT;
    }

    public NEW_VERSION_MESSAGE getNEW_VERSION_MESSAGE() {
        return NEW_VERSION_MESSAGE;
    }

    public REPORT_SORT_OPT getREPORT_SORT_OPT() {
        return REPORT_SORT_OPT;
    }

    public REPORT_TWEET_TEXT getREPORT_TWEET_TEXT() {
        return REPORT_TWEET_TEXT;
    }

    public REPORT_TWEET_TEXT_LOC getREPORT_TWEET_TEXT_LOC() {
        return REPORT_TWEET_TEXT_LOC;
    }

    /**
     * Comes back as whatever SHOW_APP_LOGO object was set, not as a boolean; callers decide how to
     * read it.
     */
    public SHOW_APP_LOGO getSHOW_APP_LOGO() {
        return SHOW_APP_LOGO;
    }

    public SORT_TYPE getSORT_TYPE() {
        return SORT_TYPE;
    }

    public TAB_SELECT_BACKGROUND getTAB_SELECT_BACKGROUND() {
        return TAB_SELECT_BACKGROUND;
    }

    public TAB_SELECT_FONT getTAB_SELECT_FONT() {
        return TAB_SELECT_FONT;
    }

    /**
     * Returns null unless setTEST1 has run, as with every getter here; there is no fallback to
     * another field.
     */
    public TEST1 getTEST1() {
        return TEST1;
    }

    public TITLE_FONT_COLOR getTITLE_FONT_COLOR() {
        return TITLE_FONT_COLOR;
    }

    /**
     * Returns the WEB_SERVICE_URL object as stored; this class builds no address from it and does
     * not check it.
     */
    public WEB_SERVICE_URL getWEB_SERVICE_URL() {
        return WEB_SERVICE_URL;
    }

    public WELCOME_PAGE getWELCOME_PAGE() {
        return WELCOME_PAGE;
    }

    public WELCOME_TEXT getWELCOME_TEXT() {
        return WELCOME_TEXT;
    }

    /**
     * Setters keep the given reference as is; passing null clears the parameter, after which its
     * getter returns null.
     */
    public void setABOUT_US_TEXT(ABOUT_US_TEXT ABOUT_US_TEXT) {
        this.ABOUT_US_TEXT = ABOUT_US_TEXT;
    }

    public void setAPPLY_BRAND_COLOUR(APPLY_BRAND_COLOUR APPLY_BRAND_COLOUR) {
        this.APPLY_BRAND_COLOUR = APPLY_BRAND_COLOUR;
    }

    public void setAPP_HEADER_LOGO(APP_HEADER_LOGO APP_HEADER_LOGO) {
        this.APP_HEADER_LOGO = APP_HEADER_LOGO;
    }

    public void setAPP_TWEET(APP_TWEET APP_TWEET) {
        this.APP_TWEET = APP_TWEET;
    }

    public void setAPP_TWEET_TEXT(APP_TWEET_TEXT APP_TWEET_TEXT) {
        this.APP_TWEET_TEXT = APP_TWEET_TEXT;
    }

    public void setAPP_UPDATE_TEXT(APP_UPDATE_TEXT APP_UPDATE_TEXT) {
        this.APP_UPDATE_TEXT = APP_UPDATE_TEXT;
    }

    public void setBACKGROUND_COLOUR(BACKGROUND_COLOUR BACKGROUND_COLOUR) {
        this.BACKGROUND_COLOUR = BACKGROUND_COLOUR;
    }

    public void setCLIENT_TWEET(CLIENT_TWEET CLIENT_TWEET) {
        this.CLIENT_TWEET = CLIENT_TWEET;
    }

    /**
     * Writes this bean's own CUSTOM_TABS_BG object; CLIENT.setCUSTOM_TABS_BG takes a String and
     * writes a different field on a different class.
     */
    public void setCUSTOM_TABS_BG(CUSTOM_TABS_BG CUSTOM_TABS_BG) {
        this.CUSTOM_TABS_BG = CUSTOM_TABS_BG;
    }

    public void setDISPLAY_VIEW(DISPLAY_VIEW DISPLAY_VIEW) {
        this.DISPLAY_VIEW = DISPLAY_VIEW;
    }

    public void setERROR_MAX_LENGTH_REACHED(ERROR_MAX_LENGTH_REACHED ERROR_MAX_LENGTH_REACHED) {
        this.ERROR_MAX_LENGTH_REACHED = ERROR_MAX_LENGTH_REACHED;
    }

    public void setEVIDENCE_MENU(EVIDENCE_MENU EVIDENCE_MENU) {
        this.EVIDENCE_MENU = EVIDENCE_MENU;
    }

    public void setFEATURES_LIST(FEATURES_LIST FEATURES_LIST) {
        this.FEATURES_LIST = FEATURES_LIST;
    }

    public void setFONT(FONT FONT) {
        this.FONT = FONT;
    }

    public void setFONT_COLOUR(FONT_COLOUR FONT_COLOUR) {
        this.FONT_COLOUR = FONT_COLOUR;
    }

    public void setGOOGLE_PLAY_APP_NAME(GOOGLE_PLAY_APP_NAME GOOGLE_PLAY_APP_NAME) {
        this.GOOGLE_PLAY_APP_NAME = GOOGLE_PLAY_APP_NAME;
    }

    public void setGOOGLE_PLAY_URL(GOOGLE_PLAY_URL GOOGLE_PLAY_URL) {
        this.GOOGLE_PLAY_URL = GOOGLE_PLAY_URL;
    }

    public void setGOOGLE_PLAY_VER(GOOGLE_PLAY_VER GOOGLE_PLAY_VER) {
        this.GOOGLE_PLAY_VER = GOOGLE_PLAY_VER;
    }

    public void setHOME_BUTTON_BACKGROUND(HOME_BUTTON_BACKGROUND HOME_BUTTON_BACKGROUND) {
        this.HOME_BUTTON_BACKGROUND = HOME_BUTTON_BACKGROUND;
    }

    public void setHOME_PAGE_THEME(HOME_PAGE_THEME HOME_PAGE_THEME) {
        this.HOME_PAGE_THEME = HOME_PAGE_THEME;
    }

    public void setHOTSPOT_TEXT(HOTSPOT_TEXT HOTSPOT_TEXT) {
        this.HOTSPOT_TEXT = HOTSPOT_TEXT;
    }

    public void setIOS_APP_THEME(IOS_APP_THEME IOS_APP_THEME) {
        this.IOS_APP_THEME = IOS_APP_THEME;
    }

    public void setITUNES_APP_NAME(ITUNES_APP_NAME ITUNES_APP_NAME) {
        this.ITUNES_APP_NAME = ITUNES_APP_NAME;
    }

    public void setITUNES_URL(ITUNES_URL ITUNES_URL) {
        this.ITUNES_URL = ITUNES_URL;
    }

    public void setITUNES_VER(ITUNES_VER ITUNES_VER) {
        this.ITUNES_VER = ITUNES_VER;
    }

    public void setLOCATION_HINT_TEXT(LOCATION_HINT_TEXT LOCATION_HINT_TEXT) {
        this.LOCATION_HINT_TEXT = LOCATION_HINT_TEXT;
    }

    public void setLOC_SIDE_BAR(LOC_SIDE_BAR LOC_SIDE_BAR) {
        this.LOC_SIDE_BAR = LOC_SIDE_BAR;
    }

    public void setMAP_ADDRESS_HELP_TEXT(MAP_ADDRESS_HELP_TEXT MAP_ADDRESS_HELP_TEXT) {
        this.MAP_ADDRESS_HELP_TEXT = MAP_ADDRESS_HELP_TEXT;
    }

    public void setMAP_HINT_TEXT(MAP_HINT_TEXT MAP_HINT_TEXT) {
        this.MAP_HINT_TEXT = MAP_HINT_TEXT;
    }

    public void setMAX_HEIGHT(MAX_HEIGHT MAX_HEIGHT) {
        this.MAX_HEIGHT = MAX_HEIGHT;
    }

    public void setMAX_WIDTH(MAX_WIDTH MAX_WIDTH) {
        this.MAX_WIDTH = MAX_WIDTH;
    }

    public void setNEW_RELEASE_TEXT(NEW_RELEASE_TEXT NEW_RELEASE_TEXT) {
        this.NEW_RELEASE_TEXT = NEW_RELEASE_TEXT;
    }

    public void setNEW_VERSION_MESSAGE(NEW_VERSION_MESSAGE NEW_VERSION_MESSAGE) {
        this.NEW_VERSION_MESSAGE = NEW_VERSION_MESSAGE;
    }

    /**
     * REPORT_SORT_OPT and SORT_TYPE are separate fields; setting one leaves the other null or
     * unchanged.
     */
    public void setREPORT_SORT_OPT(REPORT_SORT_OPT REPORT_SORT_OPT) {
        this.REPORT_SORT_OPT = REPORT_SORT_OPT;
    }

    public void setREPORT_TWEET_TEXT(REPORT_TWEET_TEXT REPORT_TWEET_TEXT) {
        this.REPORT_TWEET_TEXT = REPORT_TWEET_TEXT;
    }

    public void setREPORT_TWEET_TEXT_LOC(REPORT_TWEET_TEXT_LOC REPORT_TWEET_TEXT_LOC) {
        this.REPORT_TWEET_TEXT_LOC = REPORT_TWEET_TEXT_LOC;
    }

    public void setSHOW_APP_LOGO(SHOW_APP_LOGO SHOW_APP_LOGO) {
        this.SHOW_APP_LOGO = SHOW_APP_LOGO;
    }

    public void setSORT_TYPE(SORT_TYPE SORT_TYPE) {
        this.SORT_TYPE = SORT_TYPE;
    }

    public void setTAB_SELECT_BACKGROUND(TAB_SELECT_BACKGROUND TAB_SELECT_BACKGROUND) {
        this.TAB_SELECT_BACKGROUND = TAB_SELECT_BACKGROUND;
    }

    public void setTAB_SELECT_FONT(TAB_SELECT_FONT TAB_SELECT_FONT) {
        this.TAB_SELECT_FONT = TAB_SELECT_FONT;
    }

    public void setTEST1(TEST1 TEST1) {
        this.TEST1 = TEST1;
    }

    public void setTITLE_FONT_COLOR(TITLE_FONT_COLOR TITLE_FONT_COLOR) {
        this.TITLE_FONT_COLOR = TITLE_FONT_COLOR;
    }

    /**
     * Replaces the stored WEB_SERVICE_URL object only; no format check runs, so whatever is
     * passed, including null, is what getWEB_SERVICE_URL returns next.
     */
    public void setWEB_SERVICE_URL(WEB_SERVICE_URL WEB_SERVICE_URL) {
        this.WEB_SERVICE_URL = WEB_SERVICE_URL;
    }

    public void setWELCOME_PAGE(WELCOME_PAGE WELCOME_PAGE) {
        this.WELCOME_PAGE = WELCOME_PAGE;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained, and a later call with
     * another object wins over an earlier one.
     */
    public void setWELCOME_TEXT(WELCOME_TEXT WELCOME_TEXT) {
        this.WELCOME_TEXT = WELCOME_TEXT;
    }
}
