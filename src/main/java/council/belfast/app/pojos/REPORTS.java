/*
 * Describes one report as nine strings: category, date reported, info text, latitude, longitude,
 * marker URL, report ID, status and user name. Coordinates and the date are kept as text, so this
 * class does no parsing or range checking of them.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class REPORTS implements Serializable
{
	private String CATEGORY;
	private String DATE_REPORTED;
	private String INFO_STRING;
	private String LATITUDE;
	private String LONGITUDE;
	private String MARKER_URL;
	private String REPORT_ID;
	private String STATUS;
	private String UNAME;
	
	/**
	 * Fixing the serial version at 1 lets Java serialization match stored instances to this class
	 * after compatible changes, instead of computing a value from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	public String getCATEGORY() {
		return CATEGORY;
	}

	public String getDATE_REPORTED() {
		return DATE_REPORTED;
	}

	public String getINFO_STRING() {
		return INFO_STRING;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public String getMARKER_URL() {
		return MARKER_URL;
	}

	public String getREPORT_ID() {
		return REPORT_ID;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public String getUNAME() {
		return UNAME;
	}

	public void setCATEGORY(String CATEGORY) {
		this.CATEGORY = CATEGORY;
	}

	public void setDATE_REPORTED(String DATE_REPORTED) {
		this.DATE_REPORTED = DATE_REPORTED;
	}

	public void setINFO_STRING(String INFO_STRING) {
		this.INFO_STRING = INFO_STRING;
	}

	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	public void setMARKER_URL(String MARKER_URL) {
		this.MARKER_URL = MARKER_URL;
	}

	public void setREPORT_ID(String REPORT_ID) {
		this.REPORT_ID = REPORT_ID;
	}

	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}

	public void setUNAME(String UNAME) {
		this.UNAME = UNAME;
	}

}
