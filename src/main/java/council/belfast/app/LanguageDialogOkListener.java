/*
 * Does the same save-and-sync step as the language confirm button, but for a DialogInterface
 * button. It dismisses the activity's own dialog field rather than the one passed in, saves the
 * chosen code, turns off the language prompt and runs LanguageSyncTask.
 */
package council.belfast.app;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class LanguageDialogOkListener implements DialogInterface.OnClickListener {
    final StartupActivity activity;

    LanguageDialogOkListener(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dialog.dismiss();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity.context).edit();
        editor.putString("Language_code", this.activity.languageCodes[this.activity.selectedIndex]);
        editor.putBoolean("show_lang_dialog", false);
        editor.commit();
        new LanguageSyncTask(this.activity).execute(new Void[0]);
    }
}
