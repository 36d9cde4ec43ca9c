/*
 * Created by MobileWorkerLoadTask but filters through the static ReportListFragment.reportAdapter,
 * so it always uses whichever adapter is current when the text changes.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search field of the report list. Each change filters the shown reports or tasks through the
 * current list adapter; an empty text shows every row again.
 */
class ReportSearchWatcher implements TextWatcher {

    final MobileWorkerLoadTask task;

    ReportSearchWatcher(MobileWorkerLoadTask task) {
        this.task = task;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Before any adapter exists, typing does nothing instead of failing.
        if (ReportListFragment.reportAdapter != null) {
            ReportListFragment.reportAdapter.filterItems(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
