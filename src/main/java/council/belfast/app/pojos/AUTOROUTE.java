/*
 * Plain record of one auto-route point: an ID, a TYPE, an SR value, and a latitude and longitude
 * held as strings rather than numbers. Unlike most of the neighbouring value classes, it is not
 * Serializable.
 */
package council.belfast.app.pojos;

public class AUTOROUTE {
    private String ID;
    private String LATITUDE;
    private String LONGITUDE;
    private String SR;
    private String TYPE;

    public String getID() {
        return this.ID;
    }

    public void setID(String iD) {
        this.ID = iD;
    }

    /**
     * The accessor names are spelled LATTITUDE, but they read and write the LATITUDE field.
     */
    public String getLATTITUDE() {
        return this.LATITUDE;
    }

    public void setLATTITUDE(String LATTITUDE2) {
        this.LATITUDE = LATTITUDE2;
    }

    public String getLONGITUDE() {
        return this.LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE2) {
        this.LONGITUDE = LONGITUDE2;
    }

    public String getTYPE() {
        return this.TYPE;
    }

    public void setTYPE(String TYPE2) {
        this.TYPE = TYPE2;
    }

    public String getSR() {
        return this.SR;
    }

    public void setSR(String SR2) {
        this.SR = SR2;
    }
}
