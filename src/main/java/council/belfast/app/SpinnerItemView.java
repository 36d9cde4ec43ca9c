/*
 * A Spinner that also carries thirteen strings for one entry: name, code, required flag,
 * placeholder, country code, description, id, help and error text, an answer with its code, and
 * two lookup-code ids. Each has a plain getter and setter, so code holding the view can read back
 * the values it was given.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerItemView extends Spinner {
	
	/**
	 * All thirteen start as null. The class only stores and returns them; it never checks, parses
	 * or relates one value to another.
	 */
	private String name, code, isRequired, placeholder, countryCode, description, id, helpText, errMsg, luAnswer, luAnswerCode, luAnswerLookupCodeId, parentLookupCodeId;

	/**
	 * Only the Context constructor exists, so this view can be created in code but not inflated
	 * from layout XML. Inflation needs a constructor that also takes an AttributeSet.
	 */
	public SpinnerItemView(Context context) {
		super(context);
	}

	public String getI_CODE() {
		return code;
	}

	public String getI_COUNTRY_CODE() {
		return countryCode;
	}

	public String getI_DESCRIPTION() {
		return description;
	}

	public String getI_ERR_MSG() {
		return errMsg;
	}

	public String getI_HELP_TEXT() {
		return helpText;
	}

	public String getI_ID() {
		return id;
	}

	public String getI_IS_REQUIRED() {
		return isRequired;
	}

	/**
	 * luAnswer, luAnswerCode and luAnswerLookupCodeId are three separate fields. Setting one never
	 * updates the others, so callers must keep them consistent.
	 */
	public String getI_LU_ANSWER() {
		return luAnswer;
	}

	public String getI_LU_ANSWER_CODE() {
		return luAnswerCode;
	}

	public String getI_LU_ANSWER_LOOKUP_CODE_ID() {
		return luAnswerLookupCodeId;
	}

	public String getI_NAME() {
		return name;
	}

	public String getI_PARENT_LOOKUP_CODE_ID() {
		return parentLookupCodeId;
	}

	/**
	 * The stored placeholder is only returned here. It is never applied to the spinner's display.
	 */
	public String getI_PLACEHOLDER() {
		return placeholder;
	}

	public void setI_CODE(String code) {
		this.code = code;
	}

	public void setI_COUNTRY_CODE(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setI_DESCRIPTION(String description) {
		this.description = description;
	}

	public void setI_ERR_MSG(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setI_HELP_TEXT(String helpText) {
		this.helpText = helpText;
	}

	public void setI_ID(String id) {
		this.id = id;
	}

	public void setI_IS_REQUIRED(String isRequired) {
		this.isRequired = isRequired;
	}

	public void setI_LU_ANSWER(String luAnswer) {
		this.luAnswer = luAnswer;
	}

	public void setI_LU_ANSWER_CODE(String luAnswerCode) {
		this.luAnswerCode = luAnswerCode;
	}

	public void setI_LU_ANSWER_LOOKUP_CODE_ID(String luAnswerLookupCodeId) {
		this.luAnswerLookupCodeId = luAnswerLookupCodeId;
	}

	public void setI_NAME(String name) {
		this.name = name;
	}

	public void setI_PARENT_LOOKUP_CODE_ID(String parentLookupCodeId) {
		this.parentLookupCodeId = parentLookupCodeId;
	}

	public void setI_PLACEHOLDER(String placeholder) {
		this.placeholder = placeholder;
	}
	
}
