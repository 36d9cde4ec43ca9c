/*
 * When a row is picked in the visibility dialog, copies the row's label into the NoteFragment's
 * visibilityField and stores the CODE of the NOTE_VISIBILITY at that position as the fragment's
 * visibility, then closes the dialog.
 */
package council.belfast.app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.NOTE_VISIBILITY;

class NoteVisibilityClickListener implements AdapterView.OnItemClickListener {
   final NoteFragment fragment;
   final Dialog dialog;

   NoteVisibilityClickListener(NoteFragment fragment, final Dialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      LinearLayout layout = (LinearLayout)view;
      TextView label = (TextView)layout.getChildAt(0);
      this.fragment.visibilityField.setText(label.getText().toString());
      // position indexes visibilityOptions directly, so the dialog rows must list those options in
      // the same order.
      this.fragment.visibility = ((NOTE_VISIBILITY)this.fragment.visibilityOptions.get(position)).getCODE();
      this.dialog.dismiss();
   }
}
