/*
 * Connects swipe gestures on the draft list to the fragment's delete confirmation, and lets every
 * row be swiped.
 */
package council.belfast.app.fragments;

import android.widget.ListView;

import council.belfast.app.utils.DismissCallbacks;

class DraftDeleteCallback implements DismissCallbacks {
    final DraftReportsFragment fragment;

    DraftDeleteCallback(DraftReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
        // Nothing is deleted here; removal waits for the user to confirm in the dialog.
        fragment.confirmDelete(fragment.messages.getDRAFT_DELETE_ALERT(), reverseSortedPositions);
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }
}
