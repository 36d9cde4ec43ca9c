/*
 * Watches a text field and raises an alert once its entry reaches the length limit held in the
 * target field's I_MAX_CHAR_LENGTH. When the limit is null or empty nothing is checked; otherwise
 * it must be a numeric string, since Integer.parseInt is applied to it.
 */
package council.belfast.app.fragments;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MaxLengthValidator extends SearchTextWatcher {
   final FormViewBuilder fragment8;
   final CustomEditText target;

   MaxLengthValidator(FormViewBuilder fragment, CustomEditText editText, CustomEditText target) {
      super(fragment, editText);
      this.fragment8 = fragment;
      this.target = target;
   }

   @Override
   public void onTextUpdated(CustomEditText editText, String value) {
      // The test is >=, so with a limit of 50 the alert fires as soon as the entry is 50
      // characters long, not only once it goes past 50.
      if(value != null && !value.isEmpty() && this.target.getI_MAX_CHAR_LENGTH() != null && !this.target.getI_MAX_CHAR_LENGTH().isEmpty() && value.length() >= Integer.parseInt(this.target.getI_MAX_CHAR_LENGTH())) {
         String errorMaxLengthReached = this.fragment8.messages.getERROR_MAX_LENGTH_REACHED();
         AppLog.error(this.getClass(), "===Max chars length allowed:===" + this.target.getI_MAX_CHAR_LENGTH());
         // When the messages carry no ERROR_MAX_LENGTH_REACHED text, no alert is shown at all.
         if(errorMaxLengthReached != null) {
            // replace the #...# placeholder with the allowed length
            Matcher matcher = Pattern.compile("#(.*?)#").matcher(errorMaxLengthReached);
            boolean found = matcher.find();
            AppLog.error(this.getClass(), "" + (found ? matcher.group(1) : null));
            // Only the first #...# token is found, but replace swaps every identical copy of it;
            // "Limit is #max# chars" with a limit of 50 becomes "Limit is 50 chars", and a message
            // without a token is shown unchanged.
            String message = found ? errorMaxLengthReached.replace("#" + matcher.group(1) + "#", this.target.getI_MAX_CHAR_LENGTH()) : errorMaxLengthReached;
            this.fragment8.showAlert(message);
         }
      }

   }
}
