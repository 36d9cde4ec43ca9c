/*
 * Click handler for a form field that routes by the field's keyboard type: "TASK_STATUS", compared
 * ignoring case, goes to the builder's click listener, while any other type, or none, opens the
 * lookup dialog.
 */
package council.belfast.app.fragments;

import android.view.View;

import council.belfast.app.CustomEditText;

class KeyboardClickListener implements View.OnClickListener{

	final FormViewBuilder owner;
	final CustomEditText editText;
	
	KeyboardClickListener(FormViewBuilder formViewBuilder,
			CustomEditText editText) {
		owner = formViewBuilder;
		this.editText = editText;
	}

	public void onClick(View v) {
		if(editText.getI_KEYBOARD_TYPE()!=null){
			if(editText.getI_KEYBOARD_TYPE().equalsIgnoreCase("TASK_STATUS")){
				owner.clickListener.onViewClick(v);
			}else{
				owner.showLookupDialog(v);
			}
		}else {
			owner.showLookupDialog(v);
		} 
	}		

}
