/*
 * Carries one reported location as strings: a geolocation type and types, latitude and longitude,
 * a free-text LOCATION and the parts of a postal address. Every field starts null, and each getter
 * returns what its setter stored, except that setLOCATION re-decodes its input before keeping it.
 * No field is checked or parsed, so latitude and longitude stay text and callers must convert
 * them.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class LOCATION_DATA implements Serializable{


	private String GEO_LOCATION_TYPE;
	private String GEO_TYPES;
	/**
	 * Latitude and longitude are Strings, so a value such as "54.6" stays text until a caller
	 * parses it, and any parse failure happens there, not here.
	 */
	private String INCIDENT_LATITUDE;
	private String INCIDENT_LONGITUDE;
	private String LOCATION;
	/**
	 * The address is kept in parts as plain strings, none of them required; any may be null, and
	 * nothing in this class joins or checks them.
	 */
	private String REPORT_ADDRESS1;
	private String REPORT_ADDRESS2;
	private String REPORT_ADDRESS_NUMBER;
	private String REPORT_CITY;
	private String REPORT_COUNTRY;
	private String REPORT_COUNTY;
	private String REPORT_PINCODE;
	private String REPORT_STATE;
	private String REPORT_STREET_NAME;
	private String REPORT_SUBLOCALITY;
	private String REPORT_TOWN;

    /**
     * 
     * @return
     *     The GEO_LOCATION_TYPE
     */
    public String getGEO_LOCATION_TYPE() {
        return GEO_LOCATION_TYPE;
    }

    /**
     * 
     * @return
     *     The GEO_TYPES
     */
    public String getGEO_TYPES() {
        return GEO_TYPES;
    }

    /**
     * 
     * @return
     *     The INCIDENT_LATITUDE
     */
    public String getINCIDENT_LATITUDE() {
        return INCIDENT_LATITUDE;
    }

    /**
     * 
     * @return
     *     The INCIDENT_LONGITUDE
     */
    public String getINCIDENT_LONGITUDE() {
        return INCIDENT_LONGITUDE;
    }

    /**
     * 
     * @return
     *     The LOCATION
     */
    public String getLOCATION() {
        // Returns the value as setLOCATION left it, that is after the byte round trip, not
        // necessarily the exact string that was passed in.
        return LOCATION;
    }

    /**
     * 
     * @return
     *     The REPORT_ADDRESS1
     */
    public String getREPORT_ADDRESS1() {
        return REPORT_ADDRESS1;
    }

    /**
     * 
     * @return
     *     The REPORT_ADDRESS2
     */
    public String getREPORT_ADDRESS2() {
        return REPORT_ADDRESS2;
    }

    /**
     * 
     * @return
     *     The REPORT_ADDRESS_NUMBER
     */
    public String getREPORT_ADDRESS_NUMBER() {
        return REPORT_ADDRESS_NUMBER;
    }

    /**
     * 
     * @return
     *     The REPORT_CITY
     */
    public String getREPORT_CITY() {
        return REPORT_CITY;
    }

    /**
     * 
     * @return
     *     The REPORT_COUNTRY
     */
    public String getREPORT_COUNTRY() {
        return REPORT_COUNTRY;
    }

    /**
     * 
     * @return
     *     The REPORT_COUNTY
     */
    public String getREPORT_COUNTY() {
        return REPORT_COUNTY;
    }

    /**
     * 
     * @return
     *     The REPORT_PINCODE
     */
    public String getREPORT_PINCODE() {
        return REPORT_PINCODE;
    }

    /**
     * 
     * @return
     *     The REPORT_STATE
     */
    public String getREPORT_STATE() {
        return REPORT_STATE;
    }

    /**
     * 
     * @return
     *     The REPORT_STREET_NAME
     */
    public String getREPORT_STREET_NAME() {
        return REPORT_STREET_NAME;
    }

    /**
     * 
     * @return
     *     The REPORT_SUBLOCALITY
     */
    public String getREPORT_SUBLOCALITY() {
        return REPORT_SUBLOCALITY;
    }

    /**
     * 
     * @return
     *     The REPORT_TOWN
     */
    public String getREPORT_TOWN() {
        return REPORT_TOWN;
    }

    /**
     * 
     * @param GEO_LOCATION_TYPE
     *     The GEO_LOCATION_TYPE
     */
    public void setGEO_LOCATION_TYPE(String GEO_LOCATION_TYPE) {
        this.GEO_LOCATION_TYPE = GEO_LOCATION_TYPE;
    }

    /**
     * 
     * @param GEO_TYPES
     *     The GEO_TYPES
     */
    public void setGEO_TYPES(String GEO_TYPES) {
        this.GEO_TYPES = GEO_TYPES;
    }

    /**
     * 
     * @param INCIDENT_LATITUDE
     *     The INCIDENT_LATITUDE
     */
    public void setINCIDENT_LATITUDE(String INCIDENT_LATITUDE) {
        this.INCIDENT_LATITUDE = INCIDENT_LATITUDE;
    }

    /**
     * 
     * @param INCIDENT_LONGITUDE
     *     The INCIDENT_LONGITUDE
     */
    public void setINCIDENT_LONGITUDE(String INCIDENT_LONGITUDE) {
        this.INCIDENT_LONGITUDE = INCIDENT_LONGITUDE;
    }

    /**
     * 
     * @param LOCATION
     *     The LOCATION
     */
    public void setLOCATION(String LOCATION) {
        // Stores the raw value first, so the field still holds the input if the conversion below
        // throws.
        this.LOCATION = LOCATION;
        // A null input skips the conversion and leaves the field null.
        if(LOCATION != null){
			try {
				// getBytes() encodes with the platform default charset and the bytes are then
				// decoded as UTF-8. Where the default is UTF-8, the text comes back unchanged:
				// "Café" encodes to five bytes and decodes back to the same four characters. Under
				// another default charset, the result depends on how that charset's bytes read as
				// UTF-8.
				this.LOCATION = new String(LOCATION.getBytes(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this branch is not expected to run;
				// if it does, the trace is printed and the raw value from the first assignment
				// stays.
				e.printStackTrace();
			}
        }
    }

    /**
     * 
     * @param REPORT_ADDRESS1
     *     The REPORT_ADDRESS1
     */
    public void setREPORT_ADDRESS1(String REPORT_ADDRESS1) {
        this.REPORT_ADDRESS1 = REPORT_ADDRESS1;
    }

    /**
     * 
     * @param REPORT_ADDRESS2
     *     The REPORT_ADDRESS2
     */
    public void setREPORT_ADDRESS2(String REPORT_ADDRESS2) {
        this.REPORT_ADDRESS2 = REPORT_ADDRESS2;
    }

    /**
     * 
     * @param REPORT_ADDRESS_NUMBER
     *     The REPORT_ADDRESS_NUMBER
     */
    public void setREPORT_ADDRESS_NUMBER(String REPORT_ADDRESS_NUMBER) {
        this.REPORT_ADDRESS_NUMBER = REPORT_ADDRESS_NUMBER;
    }

    /**
     * 
     * @param REPORT_CITY
     *     The REPORT_CITY
     */
    public void setREPORT_CITY(String REPORT_CITY) {
        this.REPORT_CITY = REPORT_CITY;
    }

    /**
     * 
     * @param REPORT_COUNTRY
     *     The REPORT_COUNTRY
     */
    public void setREPORT_COUNTRY(String REPORT_COUNTRY) {
        this.REPORT_COUNTRY = REPORT_COUNTRY;
    }

    /**
     * 
     * @param REPORT_COUNTY
     *     The REPORT_COUNTY
     */
    public void setREPORT_COUNTY(String REPORT_COUNTY) {
        this.REPORT_COUNTY = REPORT_COUNTY;
    }

    /**
     * 
     * @param REPORT_PINCODE
     *     The REPORT_PINCODE
     */
    public void setREPORT_PINCODE(String REPORT_PINCODE) {
        this.REPORT_PINCODE = REPORT_PINCODE;
    }

    /**
     * 
     * @param REPORT_STATE
     *     The REPORT_STATE
     */
    public void setREPORT_STATE(String REPORT_STATE) {
        this.REPORT_STATE = REPORT_STATE;
    }

    /**
     * 
     * @param REPORT_STREET_NAME
     *     The REPORT_STREET_NAME
     */
    public void setREPORT_STREET_NAME(String REPORT_STREET_NAME) {
        this.REPORT_STREET_NAME = REPORT_STREET_NAME;
    }

    /**
     * 
     * @param REPORT_SUBLOCALITY
     *     The REPORT_SUBLOCALITY
     */
    public void setREPORT_SUBLOCALITY(String REPORT_SUBLOCALITY) {
        this.REPORT_SUBLOCALITY = REPORT_SUBLOCALITY;
    }

    /**
     * 
     * @param REPORT_TOWN
     *     The REPORT_TOWN
     */
    public void setREPORT_TOWN(String REPORT_TOWN) {
        this.REPORT_TOWN = REPORT_TOWN;
    }



	
}
