/*
 * TextWatcher bound to AutoRouteFragment; only afterTextChanged acts. It reads the fragment's
 * listAdapter on every change, so that adapter must exist before the field can be edited.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search field of the auto-route list. Each change filters the rows through the list adapter;
 * an empty text shows every row again.
 */
class InputTextListener implements TextWatcher {

    final AutoRouteFragment fragment;

    InputTextListener(AutoRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // filter refreshes the list itself.
        fragment.listAdapter.filter(s.toString());
    }

    /**
     * The other TextWatcher callbacks are required by the interface and do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
