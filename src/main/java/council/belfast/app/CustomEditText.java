/*
 * Extends EditText with form-item metadata that form screens set and read back, such as code,
 * name, required flag, placeholder, validation and lookup data. Each value is a plain field behind
 * an I_-prefixed getter and setter pair, with no checks or conversion. Most values are kept as
 * strings that callers parse themselves. AnonymousRegistrationActivity reads the code, required
 * flag, placeholder and name to validate its country, region and council fields.
 */
package council.belfast.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import council.belfast.app.pojos.I_LAYER;
import council.belfast.app.pojos.I_LOOKUP;
import council.belfast.app.pojos.I_LOOKUPS;

import java.util.ArrayList;
import java.util.List;

public class CustomEditText extends EditText {

	/**
	 * AnonymousRegistrationActivity compares this case-insensitively with USER_COUNTRY, REGION_ID
	 * and COUNCIL_ID. It is null until set, and calling equalsIgnoreCase on a null code throws
	 * NullPointerException.
	 */
	private String code;

	private String name;

	private String type;

	private String itemId;

	private String maxCharLength;

	private String minValue;

	private String maxValue;
	
	private String regexp;
	

	/**
	 * Kept as text. AnonymousRegistrationActivity parses it with Integer.parseInt and treats 1 as
	 * required, so a null or non-numeric value throws there.
	 */
	private String required;

	private String primary;

	private String errorMessage;

	private String defaultValue;

	/**
	 * Validation treats field text that equals this placeholder as empty.
	 */
	private String placeholder;

	private String validationType;
	
	private String keyboardType;

	/**
	 * Starts as an empty list, so getI_LAYERS returns a non-null list until setI_LAYERS replaces
	 * it.
	 */
	private List<I_LAYER> layers = new ArrayList<I_LAYER>();

	private String locRadius;

	private String locUnit;

	private String countryCode;

	private String nearbyCouncil;

	private String nearbyCategory;

	private String nearbyReport;

	private String mapOverlay;

	private String mapOverlayUrl;

	private String mapCopyrights;

	/**
	 * Held beside lookupsList; the two are set independently, and nothing here keeps them in step.
	 */
	private I_LOOKUPS lookups;
	
	/**
	 * Unlike layers, this starts as null until setI_LOOKUPS_LIST is called.
	 */
	private List<I_LOOKUP> lookupsList;
	
	private String parentItemId;
	
	private String dateValue;

	/**
	 * The three constructors match EditText's, covering creation from code and inflation from XML
	 * with or without a default style.
	 */
	public CustomEditText(Context context) {
		super(context);
		
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	

	public String getI_CODE() {
		return code;
	}

	public String getI_COUNTRY_CODE() {
		return countryCode;
	}

	public String getI_DATE_VAL() {
		return dateValue;
	}

	public String getI_DEFAULT_VALUE() {
		return defaultValue;
	}

	public String getI_ERR_MSG() {
		return errorMessage;
	}

	public String getI_ID() {
		return itemId;
	}

	public String getI_IS_PRIMARY() {
		return primary;
	}

	public String getI_IS_REQUIRED() {
		return required;
	}

	public String getI_KEYBOARD_TYPE() {
		return keyboardType;
	}

	public List<I_LAYER> getI_LAYERS() {
		return layers;
	}

	public String getI_LOC_RADIUS() {
		return locRadius;
	}

	public String getI_LOC_UNIT() {
		return locUnit;
	}

	public I_LOOKUPS getI_LOOKUPS() {
		return lookups;
	}
	
	

	public List<I_LOOKUP> getI_LOOKUPS_LIST() {
		return lookupsList;
	}

	public String getI_MAP_COPYRIGHTS() {
		return mapCopyrights;
	}

	public String getI_MAP_OVERLAY() {
		return mapOverlay;
	}

	public String getI_MAP_OVERLAY_URL() {
		return mapOverlayUrl;
	}

	public String getI_MAX_CHAR_LENGTH() {
		return maxCharLength;
	}

	public String getI_MAX_VAL() {
		return maxValue;
	}

	public String getI_MIN_VAL() {
		return minValue;
	}

	public String getI_NAME() {
		return name;
	}

	public String getI_NEARBY_CATEGORY() {
		return nearbyCategory;
	}

	public String getI_NEARBY_COUNCIL() {
		return nearbyCouncil;
	}

	public String getI_NEARBY_REPORT() {
		return nearbyReport;
	}

	public String getI_PARENT_ITEM_ID() {
		return parentItemId;
	}

	public String getI_PLACEHOLDER() {
		return placeholder;
	}
	
	public String getI_REGEXP() {
		return regexp;
	}

	public String getI_TYPE() {
		return type;
	}

	public String getI_VALIDATION_TYPE() {
		return validationType;
	}

	

	public void setI_CODE(String code) {
		this.code = code;
	}

	public void setI_COUNTRY_CODE(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setI_DATE_VAL(String dateValue) {
		this.dateValue = dateValue;
	}

	public void setI_DEFAULT_VALUE(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setI_ERR_MSG(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setI_ID(String itemId) {
		this.itemId = itemId;
	}

	public void setI_IS_PRIMARY(String primary) {
		this.primary = primary;
	}

	public void setI_IS_REQUIRED(String required) {
		this.required = required;
	}

	public void setI_KEYBOARD_TYPE(String keyboardType) {
		this.keyboardType = keyboardType;
	}

	/**
	 * Stores the given list itself, not a copy, so the caller's later changes show through
	 * getI_LAYERS; null is accepted too.
	 */
	public void setI_LAYERS(List<I_LAYER> layers) {
		this.layers = layers;
	}

	public void setI_LOC_RADIUS(String locRadius) {
		this.locRadius = locRadius;
	}

	public void setI_LOC_UNIT(String locUnit) {
		this.locUnit = locUnit;
	}

	public void setI_LOOKUPS(I_LOOKUPS lookups) {
		this.lookups = lookups;
	}

	/**
	 * Keeps the caller's list reference as it is, null included.
	 */
	public void setI_LOOKUPS_LIST(List<I_LOOKUP> lookupsList) {
		this.lookupsList = lookupsList;
	}

	public void setI_MAP_COPYRIGHTS(String mapCopyrights) {
		this.mapCopyrights = mapCopyrights;
	}

	public void setI_MAP_OVERLAY(String mapOverlay) {
		this.mapOverlay = mapOverlay;
	}

	public void setI_MAP_OVERLAY_URL(String mapOverlayUrl) {
		this.mapOverlayUrl = mapOverlayUrl;
	}

	public void setI_MAX_CHAR_LENGTH(String maxCharLength) {
		this.maxCharLength = maxCharLength;
	}

	public void setI_MAX_VAL(String maxValue) {
		this.maxValue = maxValue;
	}

	public void setI_MIN_VAL(String minValue) {
		this.minValue = minValue;
	}

	public void setI_NAME(String name) {
		this.name = name;
	}

	public void setI_NEARBY_CATEGORY(String nearbyCategory) {
		this.nearbyCategory = nearbyCategory;
	}

	public void setI_NEARBY_COUNCIL(String nearbyCouncil) {
		this.nearbyCouncil = nearbyCouncil;
	}

	public void setI_NEARBY_REPORT(String nearbyReport) {
		this.nearbyReport = nearbyReport;
	}

	public void setI_PARENT_ITEM_ID(String parentItemId) {
		this.parentItemId = parentItemId;
	}

	public void setI_PLACEHOLDER(String placeholder) {
		this.placeholder = placeholder;
	}
	
	public void setI_REGEXP(String regexp) {
		this.regexp = regexp;
	}
	
	
	public void setI_TYPE(String type) {
		this.type = type;
	}

	public void setI_VALIDATION_TYPE(String validationType) {
		this.validationType = validationType;
	}
	

}
