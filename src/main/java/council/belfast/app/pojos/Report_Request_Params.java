/*
 * Gathers the parameters of one report request. It holds an access key, a language code and a
 * web-service name as strings, and category, client, council, form and user IDs as ints. It also
 * holds device details and two ROOT_REPORT_DATA fields. The int IDs default to 0 when unset, so a
 * zero cannot be told apart from an ID that was never supplied.
 */
package council.belfast.app.pojos;

public class Report_Request_Params {
	/**
	 * P_REPORT_DATA and P_JSON_DATA share the ROOT_REPORT_DATA type but are separate fields with
	 * separate accessors, so setting one does not set the other.
	 */
	private DEVICE_DETAIL P_DEVICE_DETAIL;
	private ROOT_REPORT_DATA P_REPORT_DATA;
    public String getP_ACCESS_KEY() {
		return P_ACCESS_KEY;
	}

	/**
	 * The int getters return primitives, so they never return null.
	 */
	public int getP_CATEGORY_ID() {
		return P_CATEGORY_ID;
	}

	public int getP_CLIENT_ID() {
		return P_CLIENT_ID;
	}

	public int getP_COUNCIL_ID() {
		return P_COUNCIL_ID;
	}

	public DEVICE_DETAIL getP_DEVICE_DETAIL() {
		return P_DEVICE_DETAIL;
	}

	public int getP_FORM_ID() {
		return P_FORM_ID;
	}

	public ROOT_REPORT_DATA getP_JSON_DATA() {
		return P_JSON_DATA;
	}

	public String getP_LANGUAGE_CODE() {
		return P_LANGUAGE_CODE;
	}

	public ROOT_REPORT_DATA getP_REPORT_DATA() {
		return P_REPORT_DATA;
	}

	public int getP_USER_ID() {
		return P_USER_ID;
	}

	public String getP_WS_NAME() {
		return P_WS_NAME;
	}

	public void setP_ACCESS_KEY(String p_ACCESS_KEY) {
		P_ACCESS_KEY = p_ACCESS_KEY;
	}

	public void setP_CATEGORY_ID(int p_CATEGORY_ID) {
		P_CATEGORY_ID = p_CATEGORY_ID;
	}

	public void setP_CLIENT_ID(int p_CLIENT_ID) {
		P_CLIENT_ID = p_CLIENT_ID;
	}

	public void setP_COUNCIL_ID(int p_COUNCIL_ID) {
		P_COUNCIL_ID = p_COUNCIL_ID;
	}

	public void setP_DEVICE_DETAIL(DEVICE_DETAIL p_DEVICE_DETAIL) {
		P_DEVICE_DETAIL = p_DEVICE_DETAIL;
	}

	public void setP_FORM_ID(int p_FORM_ID) {
		P_FORM_ID = p_FORM_ID;
	}

	public void setP_JSON_DATA(ROOT_REPORT_DATA p_JSON_DATA) {
		P_JSON_DATA = p_JSON_DATA;
	}

	public void setP_LANGUAGE_CODE(String p_LANGUAGE_CODE) {
		P_LANGUAGE_CODE = p_LANGUAGE_CODE;
	}

	public void setP_REPORT_DATA(ROOT_REPORT_DATA p_REPORT_DATA) {
		this.P_REPORT_DATA = p_REPORT_DATA;
	}

	public void setP_USER_ID(int p_USER_ID) {
		P_USER_ID = p_USER_ID;
	}

	public void setP_WS_NAME(String p_WS_NAME) {
		P_WS_NAME = p_WS_NAME;
	}

	private int P_CATEGORY_ID;

	private String P_ACCESS_KEY;

	private int P_FORM_ID;

	private ROOT_REPORT_DATA P_JSON_DATA;

	private int P_CLIENT_ID;

	private int P_COUNCIL_ID;

	private String P_LANGUAGE_CODE;

	private int P_USER_ID;

	private String P_WS_NAME;

}
