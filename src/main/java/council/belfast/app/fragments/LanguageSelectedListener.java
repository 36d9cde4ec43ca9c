/*
 * Reacts to a choice in a language list by taking the code at that position in the fragment's
 * languageCodes array. Only when that code differs, ignoring case, from the app's current language
 * code is it saved under Language_code in SharedPreferences and an UpdateTask started. Choosing
 * the language already in use stores nothing and starts nothing.
 */
package council.belfast.app.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
   final FormViewBuilder fragment;
   final SharedPreferences preferences;

   LanguageSelectedListener(FormViewBuilder fragment, SharedPreferences preferences) {
      this.fragment = fragment;
      this.preferences = preferences;
   }

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      AppLog.error(this.getClass(), "Language position---->" + this.fragment.languageCodes[position]);
      if(!this.fragment.languageCodes[position].equalsIgnoreCase(AppUtils.getLanguageCode(this.fragment.context))) {
         SharedPreferences.Editor editor = this.preferences.edit();
         editor.putString("Language_code", this.fragment.languageCodes[position]);
         // commit writes synchronously, so the new code is already stored when the UpdateTask is
         // started on the next line.
         editor.commit();
         (new UpdateTask(this.fragment)).execute(new Void[0]);
      }

      // Falls back to "EN" in the log only when no Language_code has ever been stored.
      AppLog.error(this.getClass(), "Language selected---->" + this.preferences.getString("Language_code", "EN"));
   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {
   }
}
