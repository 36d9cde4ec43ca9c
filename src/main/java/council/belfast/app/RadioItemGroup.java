/*
 * A RadioGroup that also holds five strings (name, code, required flag, id and type), each with a
 * getter and setter, so these values travel with the view and can be read back from it.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.RadioGroup;

public class RadioItemGroup extends RadioGroup {
	
	/**
	 * All five are null until set. isRequired and type are kept as raw text and nothing here
	 * interprets them.
	 */
	private String name, code, isRequired, id, type;

	public RadioItemGroup(Context context) {
		super(context);
	}

	public String getI_CODE() {
		return code;
	}

	public String getI_ID() {
		return id;
	}

	public String getI_IS_REQUIRED() {
		return isRequired;
	}

	public String getI_NAME() {
		return name;
	}

	public String getI_TYPE() {
		return type;
	}

	public void setI_CODE(String code) {
		this.code = code;
	}

	public void setI_ID(String id) {
		this.id = id;
	}

	public void setI_IS_REQUIRED(String isRequired) {
		this.isRequired = isRequired;
	}

	public void setI_NAME(String name) {
		this.name = name;
	}

	public void setI_TYPE(String type) {
		this.type = type;
	}
	
}
