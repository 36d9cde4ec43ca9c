/*
 * Links one CustomEditText to its FormFragment. After each edit it hands the field and its current
 * I_ID to resetChildFieldsByParentId, which does the cascading reset.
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
class ParentChangeWatcher implements TextWatcher {
    final FormFragment owner;
    final CustomEditText field;

    ParentChangeWatcher(FormFragment form, CustomEditText editText) {
        owner = form;
        field = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, setText from code included, so a programmatic parent change
        // also resets its children.
        owner.resetChildFieldsByParentId(field, field.getI_ID());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
