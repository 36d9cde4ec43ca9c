/*
 * Button actions; each constant stores a string identical to its own name, so Previous.getValue()
 * returns "Previous" with its mixed case.
 */
package council.belfast.app.enums;

public enum ButtonAction {
	NEXT("NEXT"), BACK("BACK"),LOGIN("LOGIN"),LOGOUT("LOGOUT"),REGISTER("REGISTER"),CANCEL("CANCEL"),MW_TASK_SAVE("MW_TASK_SAVE"),MW_CANCEL("MW_CANCEL"),UPDATE("UPDATE"),DONE("DONE"),AGREE("AGREE"),Previous("Previous"),Submit("Submit"),Finish("Finish");

	private String value; 
	private ButtonAction(String value) {
		this.value = value; 
	}
	public String getValue() {
		return value;
	}
}
