package council.belfast.app;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import council.belfast.app.utils.AppUtils;

/**
 * EditText that also carries form-field metadata as plain strings. Callers set and read them
 * through the getI_/setI_ accessors; nothing here parses or checks them, and each is null until
 * set.
 */
public class ValidatedEditText extends EditText {

	/**
	 * Kept so onKeyPreIme can pass it to AppUtils.hideKeyboard.
	 */
	private Context context;

	public ValidatedEditText(Context context) {
		super(context);
		this.context = context;
	}

	private String validationType;
	private String isRequired;
	private String code;
	private String name;
	private String type;
	private String errorMessage;
	private String id;
	/**
	 * Min, max and date values are stored as strings; any parsing or range check is left to the
	 * caller.
	 */
	private String minValue;
	private String maxValue;
	private String dateValue;
	private String keyboardType;
	/**
	 * Only written through setLast; no getter reads it back.
	 */
	@SuppressWarnings("unused")
	private boolean last;
	/**
	 * @return the validationType
	 */
	public String getI_VALIDATION_TYPE() {
		return validationType;
	}

	/**
	 * @param requireValidationType the requireValidationType to set
	 */
	public void setI_VALIDATION_TYPE(String requireValidationType) {
		this.validationType = requireValidationType;
	}
	
	

	/**
	 * @return the isRequired
	 */
	public String getI_IS_REQUIRED() {
		return isRequired;
	}

	/**
	 * @param isRequired the isRequired to set
	 */
	public void setI_IS_REQUIRED(String isRequired) {
		this.isRequired = isRequired;
	}

	/**
	 * @return the code
	 */
	public String getI_CODE() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setI_CODE(String code) {
		this.code = code;
	}

	/**
	 * @return the name
	 */
	public String getI_NAME() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setI_NAME(String name) {
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public String getI_TYPE() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setI_TYPE(String type) {
		this.type = type;
	}

	/**
	 * @return the errorMessage
	 */
	public String getI_ERR_MSG() {
		return errorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setI_ERR_MSG(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the id
	 */
	public String getI_ID() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setI_ID(String id) {
		this.id = id;
	}

	/**
	 * @return the minValue
	 */
	public String getI_MIN_VAL() {
		return minValue;
	}

	/**
	 * @param minValue the minValue to set
	 */
	public void setI_MIN_VAL(String minValue) {
		this.minValue = minValue;
	}

	/**
	 * @return the maxValue
	 */
	public String getI_MAX_VAL() {
		return maxValue;
	}

	/**
	 * @param maxValue the maxValue to set
	 */
	public void setI_MAX_VAL(String maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * @return the dateValue
	 */
	public String getI_DATE_VAL() {
		return dateValue;
	}

	/**
	 * @param dateValue the dateValue to set
	 */
	public void setI_DATE_VAL(String dateValue) {
		this.dateValue = dateValue;
	}

	/**
	 * @param last the last to set
	 */
	public void setLast(boolean last) {
		this.last = last;
	}

	/**
	 * @return the keyboardType
	 */
	public String getI_KEYBOARD_TYPE() {
		return keyboardType;
	}

	/**
	 * @param keyboardType the keyboardType to set
	 */
	public void setI_KEYBOARD_TYPE(String keyboardType) {
		this.keyboardType = keyboardType;
	}

	/**
	 * Hides the keyboard when Back is released, not when it is pressed. Back is reported as
	 * handled; other keys go on to the input method and the field.
	 */
	@Override
	public boolean onKeyPreIme (int keyCode, KeyEvent event) {

		// check if the right key was pressed
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			AppUtils.hideKeyboard(context, this);
		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyPreIme(keyCode, event);
	}

}
