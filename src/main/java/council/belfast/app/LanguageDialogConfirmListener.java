/*
 * Handles the confirm button of the language picker dialog. It stores the chosen language code and
 * clears the show-dialog flag in default shared preferences. It then starts a LanguageSyncTask
 * that reloads texts and settings for that language.
 */
package council.belfast.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import council.belfast.app.utils.AppLog;

class LanguageDialogConfirmListener implements View.OnClickListener {
    final StartupActivity activity;
    final Dialog dialog;

    LanguageDialogConfirmListener(StartupActivity startupActivity, Dialog dialog) {
        this.activity = startupActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity.context).edit();
        AppLog.error(getClass(), "mLangCodes[mSelectedIndex]" + this.activity.languageCodes[this.activity.selectedIndex]);
        // selectedIndex is set by LanguageItemClickListener and must be a valid index into
        // languageCodes, or this line throws.
        editor.putString("Language_code", this.activity.languageCodes[this.activity.selectedIndex]);
        editor.putBoolean("show_lang_dialog", false);
        // commit writes before returning, so the stored code and flag are in place before the task
        // starts.
        editor.commit();
        new LanguageSyncTask(this.activity).execute(new Void[0]);
    }
}
