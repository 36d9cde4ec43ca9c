/*
 * Resets the fragment's shared progress dialog message to the submit text; it assumes the dialog
 * already exists and must run on the UI thread.
 */
package council.belfast.app.fragments;

class UpdateSubmitMessageRunnable implements Runnable {
final SubmitReportTask2 task;
    UpdateSubmitMessageRunnable(SubmitReportTask2 t) { task = t; }

    @Override
    public void run() {
        // modify the progress message

        task.fragment.progressDialog.setMessage(task.fragment.textMessages
                .getSUBMIT_REPORT_INFO());

    }
}
