/*
 * Holds one sub-category as a code, a display sequence and a name, all Strings set and read
 * exactly as given.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class SUB_CATEGORIES implements Serializable {

	private String SC_CODE;
	/**
	 * SC_DISP_SEQ is text, so ordering by it with String comparison puts "10" ahead of "2";
	 * numeric order needs a parse first.
	 */
	private String SC_DISP_SEQ;
	private String SC_NAME;

	public String getSC_CODE() {
		return SC_CODE;
	}

	public String getSC_DISP_SEQ() {
		return SC_DISP_SEQ;
	}

	public String getSC_NAME() {
		return SC_NAME;
	}

	public void setSC_CODE(String value) {
		this.SC_CODE = value;
	}

	public void setSC_DISP_SEQ(String value) {
		this.SC_DISP_SEQ = value;
	}

	public void setSC_NAME(String value) {
		this.SC_NAME = value;
	}

}
