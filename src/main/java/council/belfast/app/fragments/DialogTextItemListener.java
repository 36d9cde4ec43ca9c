/*
 * Copies the text of a tapped dialog row into the target field and dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class DialogTextItemListener
	implements AdapterView.OnItemClickListener
{
	 final FormFragment owner;
  final CustomEditText textField;
  /**
   * The dialog that holds the list; it is closed once the field has been set.
   */
  final Dialog dialog;

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Assumes each row is a LinearLayout whose first child is a TextView; any other layout fails
    // the cast with ClassCastException.
    TextView localTextView = (TextView)((LinearLayout)paramView).getChildAt(0);
    this.textField.setText(localTextView.getText().toString());
    this.dialog.dismiss();
  }

  DialogTextItemListener(FormFragment paramFormFragment, CustomEditText paramCustomEditText, Dialog paramDialog)
  {
    this.owner = paramFormFragment;
    this.textField =paramCustomEditText;
    this.dialog = paramDialog;
  }
}
