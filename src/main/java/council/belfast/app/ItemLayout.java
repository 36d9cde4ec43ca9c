/*
 * A LinearLayout that also holds three strings (name, code and a required flag), each with a
 * getter and setter, so these values travel with the layout and can be read back from it.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.LinearLayout;

public class ItemLayout extends LinearLayout {
	
	/**
	 * isRequired is kept as raw text and nothing here parses it. All three fields are null until
	 * they are set.
	 */
	private String name, code, isRequired;

	public ItemLayout(Context context) {
		super(context);
	}

	public String getI_CODE() {
		return code;
	}

	public String getI_IS_REQUIRED() {
		return isRequired;
	}

	public String getI_NAME() {
		return name;
	}

	public void setI_CODE(String code) {
		this.code = code;
	}

	public void setI_IS_REQUIRED(String isRequired) {
		this.isRequired = isRequired;
	}

	public void setI_NAME(String name) {
		this.name = name;
	}
	
}
