/*
 * Handles the OK button of the delete confirmation by removing the swiped drafts from the shown
 * list and from storage.
 */
package council.belfast.app.fragments;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DraftReportsFragment fragment;
    final int[] selectedPositions;

    DeleteConfirmListener(DraftReportsFragment fragment, final int[] reverseSortedPositions) {
        this.fragment = fragment;
        this.selectedPositions = reverseSortedPositions;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Positions arrive reverse-sorted, so removing 4 before 1 leaves index 1 still pointing at
        // its own row.
        for (int position : selectedPositions) {
            fragment.reports.remove(position);
            fragment.canDismiss(position);
        }
        fragment.draftAdapter.notifyDataSetChanged();
    }
}
