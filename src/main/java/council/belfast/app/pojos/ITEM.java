/*
 * Describes one item through thirty-three text attributes (identity, type, labels, validation
 * limits, map and nearby settings, parent links), plus lists of I_LOOKUP answers and I_LAYER map
 * layers and an open map of extra properties. Every scalar is a String, including sizes, limits
 * and flags, and nothing here validates or converts them. The two lists and the map start empty,
 * and their setters replace them by reference. Accessors map one-to-one onto fields, except that
 * the HELPT-spelled getter and setter also read and write I_HELP_TEXT.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ITEM implements Serializable {

    /**
     * Access values are plain strings; no role or level check happens in this class.
     */
    private String I_ACCESS_LEVEL;
    private String I_ACCESS_ROLES;
    private String I_APPLICABLE_FOR;
    private String I_CODE;
    private String I_DATE_VAL;
    private String I_DEFAULT_VALUE;
    private String I_DESCRIPTION;
    private String I_ERR_MSG;
    /**
     * I_HEIGHT, like I_WIDTH, I_MAX_CHAR_LENGTH, I_MIN_VAL, I_MAX_VAL and I_LOC_RADIUS, holds a
     * number as text, so parsing it and handling null or non-numeric input is left to the caller.
     */
    private String I_HEIGHT;
    private String I_HELP_TEXT;
    private String I_ID;
    /**
     * I_IS_PRIMARY and I_IS_REQUIRED are strings, not booleans, so their true/false encoding is
     * whatever the source supplies.
     */
    private String I_IS_PRIMARY;
    private String I_IS_REQUIRED;
    private String I_KEYBOARD_TYPE;
    private String I_LOC_RADIUS;
    private String I_LOC_UNIT;
    private String I_MAP_COPYRIGHTS;
    private String I_MAP_OVERLAY;
    private String I_MAP_OVERLAY_URL;
    private String I_MAX_CHAR_LENGTH;
    /**
     * Nothing here checks that I_MIN_VAL is at most I_MAX_VAL.
     */
    private String I_MAX_VAL;
    private String I_MIN_VAL;
    private String I_NAME;
    private String I_NEARBY_CATEGORY;
    private String I_NEARBY_COUNCIL;
    private String I_NEARBY_REPORT;
    /**
     * Parent references are raw ids; this class does not resolve them to other ITEM or I_LOOKUP
     * objects.
     */
    private String I_PARENT_ITEM_ID;
    private String I_PARENT_LOOKUP_CODE_ID;
    private String I_PLACEHOLDER;
    /**
     * The pattern is stored uncompiled, so a malformed expression only fails where a caller
     * compiles it.
     */
    private String I_REGEXP;
    private String I_TYPE;
    private String I_VALIDATION_TYPE;
    private String I_WIDTH;
    /**
     * Both lists start empty, so their getters return a usable list until a setter passes null.
     */
    private List<I_LOOKUP> I_LOOKUPS = new ArrayList<>();
    private List<I_LAYER> I_LAYERS = new ArrayList<>();
    /**
     * Catch-all map for named values outside the declared fields.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();


    /**
     * All thirty-three strings stay null after construction; only the two lists and the map are
     * created.
     */
    public ITEM() {
    }


    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }


    public String getI_ACCESS_LEVEL() {
        return I_ACCESS_LEVEL;
    }


    public String getI_ACCESS_ROLES() {
        return I_ACCESS_ROLES;
    }


    public String getI_APPLICABLE_FOR() {
        return I_APPLICABLE_FOR;
    }


    public String getI_CODE() {
        return I_CODE;
    }


    public String getI_DATE_VAL() {
        return I_DATE_VAL;
    }


    public String getI_DEFAULT_VALUE() {
        return I_DEFAULT_VALUE;
    }


    public String getI_DESCRIPTION() {
        return I_DESCRIPTION;
    }


    public String getI_ERR_MSG() {
        return I_ERR_MSG;
    }


    public String getI_HEIGHT() {
        return I_HEIGHT;
    }

    /**
     * Second getter for the same I_HELP_TEXT field, so both spellings return the same value.
     */
    public String getI_HELPT_TEXT() {
        return I_HELP_TEXT;
    }

    public String getI_HELP_TEXT() {
        return I_HELP_TEXT;
    }

    public String getI_ID() {
        return I_ID;
    }

    public String getI_IS_PRIMARY() {
        return I_IS_PRIMARY;
    }


    public String getI_IS_REQUIRED() {
        return I_IS_REQUIRED;
    }


    public String getI_KEYBOARD_TYPE() {
        return I_KEYBOARD_TYPE;
    }


    /**
     * Returns the stored list, so changes made through it are seen by every holder of this ITEM.
     */
    public List<I_LAYER> getI_LAYERS() {
        return I_LAYERS;
    }


    public String getI_LOC_RADIUS() {
        return I_LOC_RADIUS;
    }


    public String getI_LOC_UNIT() {
        return I_LOC_UNIT;
    }


    /**
     * Like getI_LAYERS, hands back the stored list directly rather than a copy.
     */
    public List<I_LOOKUP> getI_LOOKUPS() {
        return I_LOOKUPS;
    }

    public String getI_MAP_COPYRIGHTS() {
        return I_MAP_COPYRIGHTS;
    }


    public String getI_MAP_OVERLAY() {
        return I_MAP_OVERLAY;
    }


    public String getI_MAP_OVERLAY_URL() {
        return I_MAP_OVERLAY_URL;
    }

    public String getI_MAX_CHAR_LENGTH() {
        return I_MAX_CHAR_LENGTH;
    }

    public String getI_MAX_VAL() {
        return I_MAX_VAL;
    }

    public String getI_MIN_VAL() {
        return I_MIN_VAL;
    }


    public String getI_NAME() {
        return I_NAME;
    }


    public String getI_NEARBY_CATEGORY() {
        return I_NEARBY_CATEGORY;
    }


    public String getI_NEARBY_COUNCIL() {
        return I_NEARBY_COUNCIL;
    }


    public String getI_NEARBY_REPORT() {
        return I_NEARBY_REPORT;
    }


    public String getI_PARENT_ITEM_ID() {
        return I_PARENT_ITEM_ID;
    }


    public String getI_PARENT_LOOKUP_CODE_ID() {
        return I_PARENT_LOOKUP_CODE_ID;
    }


    public String getI_PLACEHOLDER() {
        return I_PLACEHOLDER;
    }


    public String getI_REGEXP() {
        return I_REGEXP;
    }


    public String getI_TYPE() {
        return I_TYPE;
    }


    public String getI_VALIDATION_TYPE() {
        return I_VALIDATION_TYPE;
    }


    public String getI_WIDTH() {
        return I_WIDTH;
    }


    /**
     * Puts one entry into whichever map is current; a repeated name overwrites, and if the map was
     * replaced with null this throws NullPointerException.
     */
    public void setAdditionalProperties(String name, Object value) {
        additionalProperties.put(name, value);
    }


    /**
     * Takes the caller's map by reference, so later single-entry puts land in that map and the
     * caller sees them.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }


    public void setI_ACCESS_LEVEL(String I_ACCESS_LEVEL) {
        this.I_ACCESS_LEVEL = I_ACCESS_LEVEL;
    }


    public void setI_ACCESS_ROLES(String I_ACCESS_ROLES) {
        this.I_ACCESS_ROLES = I_ACCESS_ROLES;
    }


    public void setI_APPLICABLE_FOR(String I_APPLICABLE_FOR) {
        this.I_APPLICABLE_FOR = I_APPLICABLE_FOR;
    }


    public void setI_CODE(String I_CODE) {
        this.I_CODE = I_CODE;
    }


    public void setI_DATE_VAL(String I_DATE_VAL) {
        this.I_DATE_VAL = I_DATE_VAL;
    }


    public void setI_DEFAULT_VALUE(String I_DEFAULT_VALUE) {
        this.I_DEFAULT_VALUE = I_DEFAULT_VALUE;
    }


    public void setI_DESCRIPTION(String I_DESCRIPTION) {
        this.I_DESCRIPTION = I_DESCRIPTION;
    }


    public void setI_ERR_MSG(String I_ERR_MSG) {
        this.I_ERR_MSG = I_ERR_MSG;
    }


    public void setI_HEIGHT(String I_HEIGHT) {
        this.I_HEIGHT = I_HEIGHT;
    }


    /**
     * Writes the same field as setI_HELP_TEXT, so the later call wins: setI_HELP_TEXT("a") then
     * setI_HELPT_TEXT("b") leaves getI_HELP_TEXT() returning "b".
     */
    public void setI_HELPT_TEXT(String I_HELPT_TEXT) {
        this.I_HELP_TEXT = I_HELPT_TEXT;
    }


    public void setI_HELP_TEXT(String I_HELP_TEXT) {
        this.I_HELP_TEXT = I_HELP_TEXT;
    }


    public void setI_ID(String I_ID) {
        this.I_ID = I_ID;
    }


    public void setI_IS_PRIMARY(String I_IS_PRIMARY) {
        this.I_IS_PRIMARY = I_IS_PRIMARY;
    }


    public void setI_IS_REQUIRED(String I_IS_REQUIRED) {
        this.I_IS_REQUIRED = I_IS_REQUIRED;
    }


    public void setI_KEYBOARD_TYPE(String I_KEYBOARD_TYPE) {
        this.I_KEYBOARD_TYPE = I_KEYBOARD_TYPE;
    }


    /**
     * Replaces the layer list by reference; passing null makes getI_LAYERS return null.
     */
    public void setI_LAYERS(List<I_LAYER> I_LAYERS) {
        this.I_LAYERS = I_LAYERS;
    }


    public void setI_LOC_RADIUS(String I_LOC_RADIUS) {
        this.I_LOC_RADIUS = I_LOC_RADIUS;
    }


    public void setI_LOC_UNIT(String I_LOC_UNIT) {
        this.I_LOC_UNIT = I_LOC_UNIT;
    }


    /**
     * Replaces the lookup list by reference; passing null makes getI_LOOKUPS return null.
     */
    public void setI_LOOKUPS(List<I_LOOKUP> I_LOOKUPS) {
        this.I_LOOKUPS = I_LOOKUPS;
    }


    public void setI_MAP_COPYRIGHTS(String I_MAP_COPYRIGHTS) {
        this.I_MAP_COPYRIGHTS = I_MAP_COPYRIGHTS;
    }


    public void setI_MAP_OVERLAY(String I_MAP_OVERLAY) {
        this.I_MAP_OVERLAY = I_MAP_OVERLAY;
    }


    public void setI_MAP_OVERLAY_URL(String I_MAP_OVERLAY_URL) {
        this.I_MAP_OVERLAY_URL = I_MAP_OVERLAY_URL;
    }


    public void setI_MAX_CHAR_LENGTH(String I_MAX_CHAR_LENGTH) {
        this.I_MAX_CHAR_LENGTH = I_MAX_CHAR_LENGTH;
    }


    public void setI_MAX_VAL(String I_MAX_VAL) {
        this.I_MAX_VAL = I_MAX_VAL;
    }


    public void setI_MIN_VAL(String I_MIN_VAL) {
        this.I_MIN_VAL = I_MIN_VAL;
    }


    public void setI_NAME(String I_NAME) {
        this.I_NAME = I_NAME;
    }


    public void setI_NEARBY_CATEGORY(String I_NEARBY_CATEGORY) {
        this.I_NEARBY_CATEGORY = I_NEARBY_CATEGORY;
    }


    public void setI_NEARBY_COUNCIL(String I_NEARBY_COUNCIL) {
        this.I_NEARBY_COUNCIL = I_NEARBY_COUNCIL;
    }


    public void setI_NEARBY_REPORT(String I_NEARBY_REPORT) {
        this.I_NEARBY_REPORT = I_NEARBY_REPORT;
    }


    public void setI_PARENT_ITEM_ID(String I_PARENT_ITEM_ID) {
        this.I_PARENT_ITEM_ID = I_PARENT_ITEM_ID;
    }


    public void setI_PARENT_LOOKUP_CODE_ID(String I_PARENT_LOOKUP_CODE_ID) {
        this.I_PARENT_LOOKUP_CODE_ID = I_PARENT_LOOKUP_CODE_ID;
    }


    public void setI_PLACEHOLDER(String I_PLACEHOLDER) {
        this.I_PLACEHOLDER = I_PLACEHOLDER;
    }


    public void setI_REGEXP(String I_REGEXP) {
        this.I_REGEXP = I_REGEXP;
    }


    public void setI_TYPE(String I_TYPE) {
        this.I_TYPE = I_TYPE;
    }


    public void setI_VALIDATION_TYPE(String I_VALIDATION_TYPE) {
        this.I_VALIDATION_TYPE = I_VALIDATION_TYPE;
    }


    public void setI_WIDTH(String I_WIDTH) {
        this.I_WIDTH = I_WIDTH;
    }


}
