/*
 * Handles a tap on a row in a dialog list. It first passes the tapped view to the owning
 * fragment's buttonListener. It then copies the text of the row's first child into the target
 * field and closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;

class ButtonTextItemListener
	implements AdapterView.OnItemClickListener
{
	 final FormFragment owner;
  final CustomEditText textField;
  final Dialog dialog;

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.owner.buttonListener.onButtonClicked(paramView);
    // Each row must be a LinearLayout whose first child is a TextView, or these casts throw
    // ClassCastException.
    TextView localTextView = (TextView)((LinearLayout)paramView).getChildAt(0);
    this.textField.setText(localTextView.getText().toString());
    this.dialog.dismiss();
  }

  ButtonTextItemListener(FormFragment paramFormFragment, CustomEditText paramCustomEditText, Dialog paramDialog)
  {
    this.owner = paramFormFragment;
    this.textField = paramCustomEditText;
    this.dialog = paramDialog;
  }
}
