/*
 * Dialog button handler that dismisses the dialog and starts MainActivity through the fragment,
 * with flags that clear the activities already on top of and within the task.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import council.belfast.app.MainActivity;

class MainActivityRedirectListener implements DialogInterface.OnClickListener {
   final ReportFormFragment fragment;
   MainActivityRedirectListener(ReportFormFragment f) { fragment = f; }
    @Override
    public void onClick(DialogInterface dialogInterface, int i){
        dialogInterface.dismiss();
        Intent intent = new Intent(fragment.activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
