/*
 * Input field kinds, each carrying a string equal to its constant name through getValue.
 */
package council.belfast.app.enums;

public enum FieldType {
	STRING("STRING"), EMAIL("EMAIL"),PASSWORD("PASSWORD"),PHONE("PHONE"),NUMBER("NUMBER"),DATE("DATE");

	private String value;

	private FieldType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
