/*
 * Writes the option at the tapped position into the target field and closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class DialogArrayItemListener
	 implements AdapterView.OnItemClickListener
{
	  final FormFragment owner;
  final CustomEditText textField;
  /**
   * Values offered in the dialog, indexed by the tapped row's position.
   */
  final String[] options;
  final Dialog dialog;

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    TextView localTextView = (TextView)((LinearLayout)paramView).getChildAt(0);
    // The value comes from options by position, not from the row's text, so options must list
    // entries in the same order as the rows. A position past its length throws
    // ArrayIndexOutOfBoundsException.
    this.textField.setText(this.options[paramInt]);
    this.dialog.dismiss();
  }

  DialogArrayItemListener(FormFragment paramFormFragment, CustomEditText paramCustomEditText, String[] paramArrayOfString, Dialog paramDialog)
  {
    this.owner = paramFormFragment;
    this.textField = paramCustomEditText;
    this.options = paramArrayOfString;
    this.dialog = paramDialog;
  }
}
