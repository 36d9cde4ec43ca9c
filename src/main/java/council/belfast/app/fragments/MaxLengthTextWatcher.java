/*
 * Checks text typed into a form field against the limit held in valueField's I_MAX_CHAR_LENGTH
 * and, once the limit is reached, shows the fragment's max-length message with the number filled
 * in. validate receives the edited field and its text and reads only the text and valueField.
 */
package council.belfast.app.fragments;

import council.belfast.app.CustomEditText;
import council.belfast.app.utils.AppLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MaxLengthTextWatcher extends ValidatingTextWatcher {
	final FormFragment owner11;
	final CustomEditText valueField;

	MaxLengthTextWatcher(FormFragment owner, CustomEditText validatedField, CustomEditText valueField) {
		super(owner, validatedField);
		this.owner11 = owner;
		this.valueField = valueField;
	}

	/**
	 * The test is >=, so with a limit of 50 the message appears at the 50th character, not the
	 * 51st. Empty text or an empty or missing limit skips the check; a limit that is not a whole
	 * number makes parseInt throw.
	 */
	public void validate(CustomEditText editText, String text) {
		if (text != null && !text.isEmpty() && valueField.getI_MAX_CHAR_LENGTH() != null && !valueField.getI_MAX_CHAR_LENGTH().isEmpty()
				&& text.length() >= Integer.parseInt(valueField.getI_MAX_CHAR_LENGTH())) {
			String errorMessage = owner11.textMessages.getERROR_MAX_LENGTH_REACHED();
			AppLog.error(getClass(), "===Max chars length allowed:===" + valueField.getI_MAX_CHAR_LENGTH());
			// A null message template means nothing is shown, though the limit has been reached.
			if (errorMessage != null) {
				// The first #...# placeholder becomes the limit, so "Max #n# chars" with limit 50
				// reads "Max 50 chars". A message without one is shown as it is.
				Matcher matchedPattern = Pattern.compile("#(.*?)#").matcher(errorMessage);
				String formatString = errorMessage;
				if (matchedPattern.find()) {
					AppLog.error(getClass(), matchedPattern.group(1) + "");
					// replace swaps every copy of that exact placeholder, not just the first
					// match.
					formatString = errorMessage.replace("#" + matchedPattern.group(1) + "#", valueField.getI_MAX_CHAR_LENGTH());
				}
				owner11.showMessageDialog(formatString);
			}
		}
	}
}
