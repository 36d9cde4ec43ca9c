/*
 * Base text watcher that calls validate with the watched field and its full current text once each
 * edit is complete. The other two callbacks are final and empty, so subclasses supply only
 * validate.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import council.belfast.app.CustomEditText;

public abstract class ValidatingTextWatcher implements TextWatcher {
    final FormFragment owner;
    private CustomEditText editText;

    public abstract void validate(CustomEditText customEditText, String str);

    public ValidatingTextWatcher(FormFragment form, CustomEditText editText) {
        owner = form;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        validate(this.editText, this.editText.getText().toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
