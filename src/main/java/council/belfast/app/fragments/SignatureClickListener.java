/*
 * Dialog button handler that opens the signature screen for the current task, passing the owner's
 * taskInfoMap as the "TaskInfo" extra.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class SignatureClickListener implements DialogInterface.OnClickListener {
    SignatureClickListener(TaskDetailsFragment owner) {
        this.owner = owner;
    }
    final TaskDetailsFragment owner;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // show signature page
        Intent signatureIntent = new Intent(owner.hostActivity,
                SignatureCaptureFragment.class);
        signatureIntent.putExtra("TaskInfo",
                owner.taskInfoMap);
        // Started for a result with request code 12, which the owner's onActivityResult receives.
        owner.startActivityForResult(signatureIntent, 12);
    }
}
