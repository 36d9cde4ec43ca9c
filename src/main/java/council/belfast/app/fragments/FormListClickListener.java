/*
 * Item handler for the form picker dialog. It records the chosen form's code and category names on
 * the shared FormViewBuilder, shows the form name in the field, clears the fields that depend on
 * CATEGORY, and dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppLog;

class FormListClickListener implements AdapterView.OnItemClickListener {
	final FormViewBuilder formViewBuilder;
	final CustomEditText editText;
	final String[] forms;
	final Dialog dialog;

	FormListClickListener(FormViewBuilder formViewBuilder,
						  CustomEditText editText, String[] form, Dialog dialog) {
		this.formViewBuilder = formViewBuilder;
		this.editText = editText;
		this.forms = form;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout itemView = (LinearLayout) view;
		TextView value = (TextView) itemView.getChildAt(0);
		// position indexes both formCategories.getFORMS() and the forms array, so the two must be
		// in the same order.
		formViewBuilder.extraValue=formViewBuilder.formCategories.getFORMS().get(position).getF_CODE();
		// categoryNames is replaced for the chosen form. Each name-to-id pair also goes into the
		// static lookupCodesByName map, where a repeated name keeps the last id, and entries from
		// earlier choices remain.
		formViewBuilder.categoryNames=new String[formViewBuilder.formCategories.getFORMS().get(position).getCATEGORIES().size()];
		for(int n=0;n<formViewBuilder.categoryNames.length;n++) {
			formViewBuilder.categoryNames[n]=formViewBuilder.formCategories.getFORMS().get(position).getCATEGORIES().get(n).getC_NAME();
			FormViewBuilder.lookupCodesByName.put(formViewBuilder.formCategories.getFORMS().get(position)
					.getCATEGORIES().get(n).getC_NAME(), formViewBuilder.formCategories.getFORMS().get(position)
					.getCATEGORIES().get(n).getC_ID());
		}
		AppLog.error(getClass(),""+editText.getI_CODE());
        AppLog.error(getClass(),""+forms[position]);
		editText.setText(forms[position]);
		// Runs after the new text is set, so the dependent fields are cleared against the newly
		// chosen form.
		formViewBuilder.clearDependentFields(editText,"CATEGORY");
		dialog.dismiss();
	}
}
