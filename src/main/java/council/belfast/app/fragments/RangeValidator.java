/*
 * Checks a numeric entry against its field's I_MIN_VAL and I_MAX_VAL. When the entry falls outside
 * that range, it shows the field's I_ERR_MSG through showMessageWithOk together with the target
 * field.
 */
package council.belfast.app.fragments;

import council.belfast.app.CustomEditText;

class RangeValidator extends SearchTextWatcher {
   final FormViewBuilder fragment10;
   final CustomEditText target;

   RangeValidator(FormViewBuilder fragment, CustomEditText editText, CustomEditText target) {
      super(fragment, editText);
      this.fragment10 = fragment;
      this.target = target;
   }

   @Override
   public void onTextUpdated(CustomEditText editText, String value) {
      if(value != null && !value.isEmpty() && editText.getI_MIN_VAL() != null && editText.getI_MAX_VAL() != null) {
         int number = Integer.parseInt(editText.getText().toString());
         // Both bounds are inclusive: with a range of 1 to 10, 10 passes and 11 shows the message,
         // and the text and both bounds must parse as integers.
         if(number < Integer.parseInt(editText.getI_MIN_VAL()) || number > Integer.parseInt(editText.getI_MAX_VAL())) {
            this.fragment10.showMessageWithOk(editText.getI_ERR_MSG(), this.target);
         }
      }

   }
}
