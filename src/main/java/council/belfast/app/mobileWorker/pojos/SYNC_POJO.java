/*
 * Holds the parameters of one sync request as plain mutable state. A caller fills the fields
 * through the setters and reads them back through the getters. No method checks, converts or links
 * one field to another. Int fields start at 0 and the other fields at null until set, so a
 * half-filled object can still be read without error.
 */
package council.belfast.app.mobileWorker.pojos;

import council.belfast.app.pojos.DEVICE_DETAIL;

public class SYNC_POJO
{
    private String P_ACCESS_KEY;

    private int P_CLIENT_ID;

    private int P_COUNCIL_ID;

    /**
     * Coordinates are held as text, not numbers, so no parsing or range check happens here; a
     * value such as "54.6" is kept exactly as the caller wrote it.
     */
    private String P_CUR_LAT;

    private String P_CUR_LNG;

    /**
     * Typed as Object, so any value can be stored here; code reading it back must cast to whatever
     * type was put in.
     */
    private Object P_DATA;

    private DEVICE_DETAIL P_DEVICE_DETAIL ;

    private String P_INPUT_FORMAT;

    private String P_LANGUAGE_CODE;

    private Object P_LOC_DATA;

    /**
     * The setter below accepts only a SURVAY_POJO, so this field can only hold that type or null.
     */
    private SURVAY_POJO P_SYNC_DATA;

    private int P_SYNC_ID;

    private int P_USER_ID;

    private String P_WS_NAME;

    public String getP_ACCESS_KEY ()
    {
        return P_ACCESS_KEY;
    }

    public void setP_ACCESS_KEY (String P_ACCESS_KEY)
    {
        this.P_ACCESS_KEY = P_ACCESS_KEY;
    }

    public int getP_CLIENT_ID ()
    {
        return P_CLIENT_ID;
    }

    public void setP_CLIENT_ID (int P_CLIENT_ID)
    {
        this.P_CLIENT_ID = P_CLIENT_ID;
    }

    public int getP_COUNCIL_ID ()
    {
        return P_COUNCIL_ID;
    }

    public void setP_COUNCIL_ID (int P_COUNCIL_ID)
    {
        this.P_COUNCIL_ID = P_COUNCIL_ID;
    }

    public String getP_CUR_LAT ()
    {
        return P_CUR_LAT;
    }

    public void setP_CUR_LAT (String P_CUR_LAT)
    {
        this.P_CUR_LAT = P_CUR_LAT;
    }

    public String getP_CUR_LNG ()
    {
        return P_CUR_LNG;
    }

    public void setP_CUR_LNG (String P_CUR_LNG)
    {
        this.P_CUR_LNG = P_CUR_LNG;
    }

    public Object getP_DATA ()
    {
        return P_DATA;
    }

    public void setP_DATA (Object P_DATA)
    {
        this.P_DATA = P_DATA;
    }

    public DEVICE_DETAIL getP_DEVICE_DETAIL ()
    {
        return P_DEVICE_DETAIL;
    }

    public void setP_DEVICE_DETAIL (DEVICE_DETAIL P_DEVICE_DETAIL)
    {
        this.P_DEVICE_DETAIL = P_DEVICE_DETAIL;
    }

    public String getP_INPUT_FORMAT ()
    {
        return P_INPUT_FORMAT;
    }

    public void setP_INPUT_FORMAT (String P_INPUT_FORMAT)
    {
        this.P_INPUT_FORMAT = P_INPUT_FORMAT;
    }

    public String getP_LANGUAGE_CODE ()
    {
        return P_LANGUAGE_CODE;
    }

    public void setP_LANGUAGE_CODE (String P_LANGUAGE_CODE)
    {
        this.P_LANGUAGE_CODE = P_LANGUAGE_CODE;
    }

    public Object getP_LOC_DATA ()
    {
        return P_LOC_DATA;
    }

    public void setP_LOC_DATA (Object P_LOC_DATA)
    {
        this.P_LOC_DATA = P_LOC_DATA;
    }

    /**
     * Declared to return Object although the field is a SURVAY_POJO, so callers must cast the
     * result back to SURVAY_POJO to reach its members; it returns null when nothing was set.
     */
    public Object getP_SYNC_DATA ()
    {
        return P_SYNC_DATA;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to that SURVAY_POJO show
     * through this object.
     */
    public void setP_SYNC_DATA (SURVAY_POJO pojo)
    {
        this.P_SYNC_DATA = pojo;
    }

    public int getP_SYNC_ID ()
    {
        return P_SYNC_ID;
    }

    public void setP_SYNC_ID (int P_SYNC_ID)
    {
        this.P_SYNC_ID = P_SYNC_ID;
    }

    public int getP_USER_ID ()
    {
        return P_USER_ID;
    }

    public void setP_USER_ID (int P_USER_ID)
    {
        this.P_USER_ID = P_USER_ID;
    }

    public String getP_WS_NAME ()
    {
        return P_WS_NAME;
    }

    public void setP_WS_NAME (String P_WS_NAME)
    {
        this.P_WS_NAME = P_WS_NAME;
    }

}
