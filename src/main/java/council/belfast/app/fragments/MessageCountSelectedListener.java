/*
 * Saves the message count chosen in a list to SharedPreferences under the key "No of messages to
 * be displayed". The stored value is the CODE of the matching DISPLAY_MESSAGE in the fragment's
 * lookup values.
 */
package council.belfast.app.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.pojos.DISPLAY_MESSAGE;
import council.belfast.app.utils.AppLog;

class MessageCountSelectedListener implements AdapterView.OnItemSelectedListener {
   final FormViewBuilder fragment;
   final SharedPreferences preferences;

   MessageCountSelectedListener(FormViewBuilder fragment, SharedPreferences preferences) {
      this.fragment = fragment;
      this.preferences = preferences;
   }

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      // position 0 is the placeholder entry
      if(position != 0) {
         SharedPreferences.Editor editor = this.preferences.edit();
         // The list shows one extra leading entry, so position 3 maps to DISPLAY_MESSAGES index 2,
         // and the list must keep that one-item offset.
         editor.putString("No of messages to be displayed", ((DISPLAY_MESSAGE)this.fragment.lookupValues.getLOV_VALUES().getDISPLAY_MESSAGES().get(position - 1)).getCODE());
         editor.commit();
         // The "10" here is only the fallback used in the log when nothing has been stored.
         AppLog.error(this.getClass(), "Selected Value for Number Messages------>" + this.preferences.getString("No of messages to be displayed", "10"));
      }

   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {
   }
}
