/*
 * Confirm handler for reject-all. It closes the dialog, records the choice in a preference flag,
 * and then has the fragment finalize and sync either every report or every task.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class RejectAllClickListener implements DialogInterface.OnClickListener {
    final String action;
    final android.content.SharedPreferences.Editor editor;
    final ReportListFragment owner;

    RejectAllClickListener(ReportListFragment reportListFragment2, String str, android.content.SharedPreferences.Editor editor2) {
        this.owner = reportListFragment2;
        this.action = str;
        this.editor = editor2;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The action is compared ignoring case, and any other value only dismisses. commit writes
        // the flag synchronously, so it is saved before the sync starts.
        if (this.action.equalsIgnoreCase("MW_REJECT_ALL_SR")) {
            this.editor.putBoolean("pref_is_reject_all_reports_selected", true);
            this.editor.commit();
            this.owner.markReportsFinalAndSync();
        } else if (this.action.equalsIgnoreCase("MW_REJECT_ALL_TASK")) {
            this.editor.putBoolean("pref_is_reject_all_tasks_selected", true);
            this.editor.commit();
            this.owner.markTasksFinalAndSync();
        }
    }
}
