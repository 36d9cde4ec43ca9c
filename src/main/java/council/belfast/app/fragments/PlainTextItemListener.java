/*
 * Puts the text of the tapped dialog row into the target field, then dismisses the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class PlainTextItemListener
	 implements AdapterView.OnItemClickListener
{
	 final FormFragment owner;
  final CustomEditText textField;
  final Dialog dialog;

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Rows must be LinearLayouts with a TextView as their first child; otherwise the casts throw
    // ClassCastException.
    TextView localTextView = (TextView)((LinearLayout)paramView).getChildAt(0);
    this.textField.setText(localTextView.getText().toString());
    // Dismissal comes last, so if the cast or setText throws, this line is skipped and the dialog
    // stays open.
    this.dialog.dismiss();
  }

  PlainTextItemListener(FormFragment paramFormFragment, CustomEditText paramCustomEditText, Dialog paramDialog)
  {
    this.owner = paramFormFragment;
    this.textField = paramCustomEditText;
    this.dialog = paramDialog;
  }
}
