/*
 * Reacts to a tap on a language row by recording its position as the activity's selectedIndex and
 * relabelling the dialog header and done button. For the code CY, in any case, it uses the _CY
 * texts. Each of those is applied only when non-null and non-empty; otherwise that label is left
 * as it was. Any other code gets the default texts.
 */
package council.belfast.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import council.belfast.app.utils.AppLog;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final StartupActivity activity;
    final TextView headerView;
    final Button doneButton;

    LanguageItemClickListener(StartupActivity startupActivity, TextView headerText, Button doneButton) {
        this.activity = startupActivity;
        this.headerView = headerText;
        this.doneButton = doneButton;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // Stored before anything else so the confirm listeners later save the code at this same
        // position.
        this.activity.selectedIndex = position;
        if (this.activity.languageCodes[this.activity.selectedIndex].equalsIgnoreCase("CY")) {
            AppLog.error(getClass(), "Selected Language is -------------->" + this.activity.languageNames[position]);
            AppLog.error(getClass(), "Selected Language code is -------------->" + this.activity.languageCodes[position]);
            AppLog.error(getClass(), this.activity.textMessages.getLAN_HEADER_TEXT_CY());
            // A missing or empty CY header leaves the current header text in place instead of
            // blanking it.
            if (!(this.activity.textMessages.getLAN_HEADER_TEXT_CY() == null || this.activity.textMessages.getLAN_HEADER_TEXT_CY().isEmpty())) {
                this.headerView.setText(this.activity.textMessages.getLAN_HEADER_TEXT_CY());
            }
            if (this.activity.textMessages.getDONE_BUTTON_CY() != null && !this.activity.textMessages.getDONE_BUTTON_CY().isEmpty()) {
                this.doneButton.setText(this.activity.textMessages.getDONE_BUTTON_CY());
                return;
            }
            return;
        }
        // For a non-CY choice the default labels are set again, e.g. when the user first tapped CY
        // and then another row.
        this.headerView.setText(this.activity.textMessages.getLAN_HEADER_TEXT());
        this.doneButton.setText(this.activity.textMessages.getDONE_BUTTON());
    }
}
