/*
 * A Switch that also stores one code string through a setter and getter; the code is null until it
 * is set.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.Switch;

public class SwitchItemView extends Switch {
	
	private String code;

	public SwitchItemView(Context context) {
		super(context);
	}

	public String getI_CODE() {
		return code;
	}

	public void setI_CODE(String code) {
		this.code = code;
	}
	
}
