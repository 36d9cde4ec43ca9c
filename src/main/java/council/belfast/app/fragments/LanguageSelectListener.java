/*
 * Reacts to a language spinner selection by saving the chosen code under "Language_code" and
 * starting LanguageUpdateTask, which reapplies the theme and reopens MainActivity.
 */
package council.belfast.app.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import council.belfast.app.utils.AppLog;
import council.belfast.app.utils.AppUtils;

class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    final FormFragment owner;
    final SharedPreferences prefs;

    LanguageSelectListener(FormFragment form, SharedPreferences preferences) {
        owner = form;
        prefs = preferences;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        AppLog.error(getClass(), "Language position---->" + owner.languageCodes[position]);
        // Choosing the language already in use writes nothing and starts no task, so a selection
        // matching the saved code never triggers a restart.
        if (!owner.languageCodes[position].equalsIgnoreCase(AppUtils.getLanguageCode(owner.context))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("Language_code", owner.languageCodes[position]);
            // commit writes synchronously, so the new code is stored before the task starts.
            editor.commit();
            new LanguageUpdateTask(owner).execute(new Void[0]);
        }
        AppLog.error(getClass(), "Language selected---->" + prefs.getString("Language_code", "EN"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
