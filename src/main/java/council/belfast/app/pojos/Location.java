package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Coordinates here are Double, unlike LOCATION_DATA, which keeps them as strings. No
 * serialVersionUID is declared, so field changes alter the derived one.
 */
public class Location implements Serializable{


	private String DETAILS;
	private String LOCATION;
	private String LOCATION_ID;
	private String LOCATION_TYPE;
	/**
	 * Boxed and null until set; unboxing a null lat or lng to double throws NullPointerException,
	 * so check both before arithmetic.
	 */
	private Double lat;
	private Double lng;
	private String WARD_ID;

    /**
     * 
     * @return
     *     The DETAILS
     */
    public String getDETAILS() {
        return DETAILS;
    }
    /**
     * 
     * @return
     *     The LOCATION
     */
    public String getLOCATION() {
        return LOCATION;
    }

    /**
     * 
     * @return
     *     The LOCATION_ID
     */
    public String getLOCATION_ID() {
        return LOCATION_ID;
    }

    /**
     * 
     * @return
     *     The LOCATION_TYPE
     */
    public String getLOCATION_TYPE() {
        return LOCATION_TYPE;
    }

    /**
     * 
     * @return
     *     The lat
     */
    public Double getLat() {
        return lat;
    }

    /**
     * 
     * @return
     *     The lng
     */
    public Double getLng() {
        return lng;
    }
    
    /**
     * 
     * @return
     *     The WARD_ID
     */
    public String getWARD_ID() {
        return WARD_ID;
    }
    
    /**
     * 
     * @param DETAILS
     *     The DETAILS
     */
    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }

    /**
     * 
     * @param LOCATION
     *     The LOCATION
     */
    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    /**
     * 
     * @param LOCATION_ID
     *     The LOCATION_ID
     */
    public void setLOCATION_ID(String LOCATION_ID) {
        this.LOCATION_ID = LOCATION_ID;
    }

    /**
     * 
     * @param LOCATION_TYPE
     *     The LOCATION_TYPE
     */
    public void setLOCATION_TYPE(String LOCATION_TYPE) {
        this.LOCATION_TYPE = LOCATION_TYPE;
    }

    /**
     * 
     * @param lat
     *     The lat
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * 
     * @param lng
     *     The lng
     */
    public void setLng(Double lng) {
        this.lng = lng;
    }
   
    /**
     * 
     * @param WARD_ID
     *     The WARD_ID
     */
    public void setWARD_ID(String WARD_ID) {
        this.WARD_ID = WARD_ID;
    }

	
}
