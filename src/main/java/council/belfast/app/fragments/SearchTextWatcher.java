/*
 * Forwards each text change to the subclass's onTextUpdated with the current text of the watched
 * edit text, read from the field instead of the Editable passed in. The before-change and
 * on-change callbacks are final and empty, so subclasses react only after the text has changed.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import council.belfast.app.CustomEditText;

public abstract class SearchTextWatcher implements TextWatcher {

    final FormViewBuilder fragment;
    private CustomEditText editText;

    public SearchTextWatcher(FormViewBuilder fragment, CustomEditText editText) {
        this.fragment = fragment;
        this.editText = editText;

    }

    public abstract void onTextUpdated(CustomEditText editText,
                                       String text);

    @Override
    public final void afterTextChanged(Editable s) {
        String searchTerm = this.editText.getText().toString();
        this.onTextUpdated(this.editText, searchTerm);

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
