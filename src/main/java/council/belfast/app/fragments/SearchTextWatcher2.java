/*
 * Passes each full search text to the Filter of owner.adapter. Android's Filter runs the work off
 * the UI thread, and the adapter republishes its rows when done.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the selection dialog's list as the user types in its search box. It filters whatever
 * adapter the owner stored last in adapter, so every populate method must set adapter before its
 * dialog is shown.
 */
class SearchTextWatcher2 implements TextWatcher {
    final FormFragment owner;

    SearchTextWatcher2(FormFragment form) {
        owner = form;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // owner.adapter is read on every change, so replacing it redirects the next keystroke.
        owner.adapter.getFilter().filter(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
