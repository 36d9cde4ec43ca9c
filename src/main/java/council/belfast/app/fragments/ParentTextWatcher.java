/*
 * Ties one CustomEditText to the FormViewBuilder that built it. Each completed edit passes the
 * field and the I_ID it has at that moment to clearChildrenByParent.
 */
package council.belfast.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import council.belfast.app.CustomEditText;

/**
 * Watches a dependent lookup field. When its value changes, every field whose parent is this
 * field is reset to its default value or placeholder, and so on down the chain, so no child keeps
 * a value chosen under the old one.
 */
class ParentTextWatcher implements TextWatcher {
    final FormViewBuilder fragment;
    final CustomEditText editText;

    ParentTextWatcher(FormViewBuilder fragment, CustomEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged also fires for setText calls, so filling a parent from code clears its
        // dependants too.
        fragment.clearChildrenByParent(editText, editText.getI_ID());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
