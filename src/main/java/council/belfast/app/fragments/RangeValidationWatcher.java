/*
 * Checks an integer form field against its inclusive I_MIN_VAL and I_MAX_VAL bounds after each
 * edit, and shows the field's error message when the value falls outside them.
 */
package council.belfast.app.fragments;

import council.belfast.app.CustomEditText;

class RangeValidationWatcher extends ValidatingTextWatcher {
    final FormFragment owner13;
    final CustomEditText target;

    RangeValidationWatcher(FormFragment form, CustomEditText view, CustomEditText target) {
        super(form, view);
        owner13 = form;
        this.target = target;
    }

    @Override
    public void validate(CustomEditText editText, String s) {
        // Empty text or a missing bound skips the check; with bounds 1 and 10, the values 0 and 11
        // raise the dialog.
        if (s != null && !s.isEmpty() && editText.getI_MIN_VAL() != null && editText.getI_MAX_VAL() != null) {
            int value = Integer.parseInt(editText.getText().toString());
            if (value < Integer.parseInt(editText.getI_MIN_VAL()) || value > Integer.parseInt(editText.getI_MAX_VAL())) {
                owner13.showMessageDialog(editText.getI_ERR_MSG(), target);
            }
        }
    }
}
