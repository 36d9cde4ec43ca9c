/*
 * Form widget kinds, from select lists and text areas to image and location pickers; each constant
 * holds a string equal to its name, so TEXTAREA.getValue() returns "TEXTAREA".
 */
package council.belfast.app.enums;

public enum FieldType2 {
	SELECT_LIST("SELECT_LIST"), DISPLAY_ONLY("DISPLAY_ONLY"),DISPLAY_LOCATION("DISPLAY_LOCATION"),PASSWORD("PASSWORD"),
	NUMBER("NUMBER"),TEXT_FIELD("TEXT_FIELD"),READ_ONLY("READ_ONLY"),TEXTAREA("TEXTAREA"),
	DATE_PICKER("DATE_PICKER"),RADIOGROUP("RADIOGROUP"),HTML_TEXT("HTML_TEXT"),TOGGLE_SWITCH("TOGGLE_SWITCH"),
	IMAGE_PICKER("IMAGE_PICKER"),LOCATION_PICKER("LOCATION_PICKER"),CHECKBOX("CHECKBOX");

	private String value;

	private FieldType2(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
