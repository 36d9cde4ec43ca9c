/*
 * Holds one address record as plain fields: a full Address line, area fields such as county,
 * district, parish and constituency, Easting and Northing, PAO and SAO name and number parts,
 * street, town, postcode, UPRN and USRN. Every field starts null and every setter stores its value
 * as given, with no checks or derived values.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class Result implements Serializable {

	/**
	 * Address is stored separately from the part fields; nothing here builds it from Street, Town
	 * or Postcode, or keeps them in step.
	 */
	private String Address;
	private String AreaBoard;
	private String Constituency;

	private String County;
	private String District;
	private String Division;
	/**
	 * Easting and Northing are strings, so any arithmetic on them needs a parse first, and that
	 * parse fails on empty or null text.
	 */
	private String Easting;
	private String Locality;
	private String Northing;
	private String Organisation;
	/**
	 * PAO fields split into a name, a start number, an end number and a suffix for each number,
	 * all as text. A range such as start "10" with suffix "A" and end "12" is therefore spread
	 * across four fields, with no check that start is not above end. The SAO fields below use the
	 * same layout.
	 */
	private String PAOName;
	private String PAONumberEnd;
	private String PAONumberEndSuffix;
	private String PAONumberStart;
	private String PAONumberStartSuffix;
	private String Parish;
	private String Postcode;
	private String SAOName;
	private String SAONumberEnd;
	private String SAONumberEndSuffix;
	private String SAONumberStart;
	private String SAONumberStartSuffix;
	private String Street;
	/**
	 * StreetType is the only Integer field. As a boxed type it is null until set, and unboxing it
	 * into an int while null throws a NullPointerException.
	 */
	private Integer StreetType;

	private String Town;
	/**
	 * UPRN and USRN are held as strings, so any leading zeros in the incoming value are kept,
	 * where parsing to an int would drop them.
	 */
	private String UPRN;
	private String USRN;

	public String getAddress() {
		return Address;
	}

	public String getAreaBoard() {
		return AreaBoard;
	}

	public String getConstituency() {
		return Constituency;
	}

	public String getCounty() {
		return County;
	}

	public String getDistrict() {
		return District;
	}

	public String getDivision() {
		return Division;
	}

	public String getEasting() {
		return Easting;
	}

	public String getLocality() {
		return Locality;
	}

	public String getNorthing() {
		return Northing;
	}

	public String getOrganisation() {
		return Organisation;
	}

	public String getPAOName() {
		return PAOName;
	}

	public String getPAONumberEnd() {
		return PAONumberEnd;
	}

	public String getPAONumberEndSuffix() {
		return PAONumberEndSuffix;
	}

	public String getPAONumberStart() {
		return PAONumberStart;
	}

	public String getPAONumberStartSuffix() {
		return PAONumberStartSuffix;
	}

	public String getParish() {
		return Parish;
	}

	public String getPostcode() {
		return Postcode;
	}

	public String getSAOName() {
		return SAOName;
	}

	public String getSAONumberEnd() {
		return SAONumberEnd;
	}

	public String getSAONumberEndSuffix() {
		return SAONumberEndSuffix;
	}

	public String getSAONumberStart() {
		return SAONumberStart;
	}

	public String getSAONumberStartSuffix() {
		return SAONumberStartSuffix;
	}

	public String getStreet() {
		return Street;
	}

	public Integer getStreetType() {
		return StreetType;
	}

	public String getTown() {
		return Town;
	}

	public String getUPRN() {
		return UPRN;
	}

	public String getUSRN() {
		return USRN;
	}

	public void setAddress(String value) {
		this.Address = value;
	}

	public void setAreaBoard(String value) {
		this.AreaBoard = value;
	}

	public void setConstituency(String value) {
		this.Constituency = value;
	}

	public void setCounty(String value) {
		this.County = value;
	}

	public void setDistrict(String value) {
		this.District = value;
	}

	public void setDivision(String value) {
		this.Division = value;
	}

	public void setEasting(String value) {
		this.Easting = value;
	}

	public void setLocality(String value) {
		this.Locality = value;
	}

	public void setNorthing(String value) {
		this.Northing = value;
	}

	public void setOrganisation(String value) {
		this.Organisation = value;
	}

	public void setPAOName(String value) {
		this.PAOName = value;
	}

	public void setPAONumberEnd(String value) {
		this.PAONumberEnd = value;
	}

	public void setPAONumberEndSuffix(String value) {
		this.PAONumberEndSuffix = value;
	}

	public void setPAONumberStart(String value) {
		this.PAONumberStart = value;
	}

	public void setPAONumberStartSuffix(String value) {
		this.PAONumberStartSuffix = value;
	}

	public void setParish(String value) {
		this.Parish = value;
	}

	public void setPostcode(String value) {
		this.Postcode = value;
	}

	public void setSAOName(String value) {
		this.SAOName = value;
	}

	public void setSAONumberEnd(String value) {
		this.SAONumberEnd = value;
	}

	public void setSAONumberEndSuffix(String value) {
		this.SAONumberEndSuffix = value;
	}

	public void setSAONumberStart(String value) {
		this.SAONumberStart = value;
	}

	public void setSAONumberStartSuffix(String value) {
		this.SAONumberStartSuffix = value;
	}

	public void setStreet(String value) {
		this.Street = value;
	}

	public void setStreetType(Integer value) {
		// Accepts null, which puts StreetType back to unset.
		this.StreetType = value;
	}

	public void setTown(String value) {
		this.Town = value;
	}

	public void setUPRN(String value) {
		this.UPRN = value;
	}

	public void setUSRN(String value) {
		this.USRN = value;
	}

}
