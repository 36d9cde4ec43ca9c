/*
 * A TextView that carries ten extra strings: name, code, required flag, error text, a date value,
 * type, id, a price unit, placeholder and keyboard type. Each has a getter and setter, so code
 * holding the view can read these values back.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.TextView;

public class TextItemView extends TextView {
	
	/**
	 * All ten are null until set and kept as raw text. Nothing here parses dateVal or
	 * keyboardType, or applies placeholder or errMsg to the view itself.
	 */
	private String name, code, isRequired, errMsg, dateVal, type, id, prodPriceUnit, placeholder, keyboardType;

	/**
	 * Like the other item views, it has only the Context constructor, so it is built in code
	 * rather than inflated from XML.
	 */
	public TextItemView(Context context) {
		super(context);
	}

	public String getI_CODE() {
		return code;
	}

	public String getI_DATE_VAL() {
		return dateVal;
	}

	public String getI_ERR_MSG() {
		return errMsg;
	}

	public String getI_ID() {
		return id;
	}

	public String getI_IS_REQUIRED() {
		return isRequired;
	}
	
	public String getI_KEYBOARD_TYPE() {
		return keyboardType;
	}

	public String getI_NAME() {
		return name;
	}
	
	public String getI_PLACEHOLDER() {
		return placeholder;
	}

	public String getI_TYPE() {
		return type;
	}

	/**
	 * The price-unit accessors do not follow the I_ naming of the others. Callers must use
	 * getProd_Price_Unit and setProd_Price_Unit.
	 */
	public String getProd_Price_Unit() {
		return prodPriceUnit;
	}

	public void setI_CODE(String code) {
		this.code = code;
	}

	public void setI_DATE_VAL(String dateVal) {
		this.dateVal = dateVal;
	}

	public void setI_ERR_MSG(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setI_ID(String id) {
		this.id = id;
	}

	public void setI_IS_REQUIRED(String isRequired) {
		this.isRequired = isRequired;
	}
	
	public void setI_KEYBOARD_TYPE(String keyboardType) {
		this.keyboardType = keyboardType;
	}

	public void setI_NAME(String name) {
		this.name = name;
	}
	
	public void setI_PLACEHOLDER(String placeholder) {
		this.placeholder = placeholder;
	}

	public void setI_TYPE(String type) {
		this.type = type;
	}

	public void setProd_Price_Unit(String prodPriceUnit) {
		this.prodPriceUnit = prodPriceUnit;
	}
	
}
