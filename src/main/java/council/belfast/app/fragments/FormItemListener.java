/*
 * Handles the choice of a form in a dialog list. The tapped position selects a FORMS entry from
 * the owning fragment's formCategories, and that entry's code goes into councilName. The form's
 * categories then fill categoryNames and add name-to-id pairs to the shared static
 * FormFragment.councilIds map. Finally the chosen option is shown in the field, child fields are
 * reset with "CATEGORY", and the dialog closes.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.FORMS;
import council.belfast.app.utils.AppLog;

class FormItemListener
	implements AdapterView.OnItemClickListener
{
	  final FormFragment owner;
  final CustomEditText textField;
  final String[] options;
  final Dialog dialog;

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    TextView localTextView = (TextView)((LinearLayout)paramView).getChildAt(0);
    // The position indexes formCategories.getFORMS() directly, so the listed rows and options must
    // follow the same order as FORMS.
    this.owner.councilName = ((FORMS)this.owner.formCategories.getFORMS().get(paramInt)).getF_CODE();

    // The array is sized from the form's category count. For example, a form with 3 categories
    // gives a 3-slot array, which the loop below fills.
    this.owner.categoryNames = new String[((FORMS)this.owner.formCategories.getFORMS().get(paramInt)).getCATEGORIES().size()];
    for (int i = 0; i < this.owner.categoryNames.length; i++)
    {
      this.owner.categoryNames[i] = ((CATEGORY)((FORMS)this.owner.formCategories.getFORMS().get(paramInt)).getCATEGORIES().get(i)).getC_NAME();
      // councilIds is keyed by category name, so when two categories share a name, only the last
      // id put is kept.
      FormFragment.councilIds.put( ((CATEGORY)((FORMS)this.owner.formCategories.getFORMS().get(paramInt)).getCATEGORIES().get(i)).getC_NAME(), ((CATEGORY)((FORMS)this.owner.formCategories.getFORMS().get(paramInt)).getCATEGORIES().get(i)).getC_ID());
    }
    AppLog.error(getClass(),"" + this.textField.getI_CODE());
    AppLog.error(getClass(),"" + this.options[paramInt]);
    this.textField.setText(this.options[paramInt]);
    this.owner.resetChildFieldsByParentId(this.textField, "CATEGORY");
    this.dialog.dismiss();
  }

  FormItemListener(FormFragment paramFormFragment, CustomEditText paramCustomEditText, String[] paramArrayOfString, Dialog paramDialog)
  {
    this.owner = paramFormFragment;
    this.textField = paramCustomEditText;
    this.options = paramArrayOfString;
    this.dialog = paramDialog;
  }
}
