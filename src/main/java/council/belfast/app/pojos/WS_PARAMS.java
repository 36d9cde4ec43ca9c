package council.belfast.app.pojos;

import java.util.ArrayList;

/**
 * Unlike the other holders in this package, this class is not Serializable. P_CLIENT_ID is a
 * primitive int and reads 0 when never set. P_APP_VERSION is a Double and reads null.
 */
public class WS_PARAMS {

    private String P_ACCESS_KEY;
    private Double P_APP_VERSION;
    private int P_CLIENT_ID;
    private DEVICE_DETAIL P_DEVICE_DETAIL;
    /**
     * Starts null rather than empty, so a caller must set it before iterating the result of
     * getP_TAP_HISTORY.
     */
    private ArrayList<TAP_HISTORY> P_TAP_HISTORY;
    private String P_WS_NAME;

    /**
     * @return The P_ACCESS_KEY
     */
    public String getP_ACCESS_KEY() {
        return P_ACCESS_KEY;
    }

    /**
     * @return The P_APP_VERSION
     */
    public Double getP_APP_VERSION() {
        return P_APP_VERSION;
    }

    /**
     * @return The P_CLIENT_ID
     */
    public int getP_CLIENT_ID() {
        return P_CLIENT_ID;
    }

    /**
     * @return The P_DEVICE_DETAIL
     */
    public DEVICE_DETAIL getP_DEVICE_DETAIL() {
        return P_DEVICE_DETAIL;
    }

    /**
     * @return The P_TAP_HISTORY
     */
    public ArrayList<TAP_HISTORY> getP_TAP_HISTORY() {
        return P_TAP_HISTORY;
    }

    /**
     * @return The P_WS_NAME
     */
    public String getP_WS_NAME() {
        return P_WS_NAME;
    }

    /**
     * @param P_ACCESS_KEY The P_ACCESS_KEY
     */
    public void setP_ACCESS_KEY(String P_ACCESS_KEY) {
        this.P_ACCESS_KEY = P_ACCESS_KEY;
    }

    /**
     * @param P_APP_VERSION The P_APP_VERSION
     */
    public void setP_APP_VERSION(Double P_APP_VERSION) {
        this.P_APP_VERSION = P_APP_VERSION;
    }

    /**
     * @param P_CLIENT_ID The P_CLIENT_ID
     */
    public void setP_CLIENT_ID(int P_CLIENT_ID) {
        this.P_CLIENT_ID = P_CLIENT_ID;
    }

    /**
     * @param P_DEVICE_DETAIL The P_DEVICE_DETAIL
     */
    public void setP_DEVICE_DETAIL(DEVICE_DETAIL P_DEVICE_DETAIL) {
        this.P_DEVICE_DETAIL = P_DEVICE_DETAIL;
    }

    /**
     * @param P_TAP_HISTORY The P_TAP_HISTORY
     */
    public void setP_TAP_HISTORY(ArrayList<TAP_HISTORY> P_TAP_HISTORY) {
        this.P_TAP_HISTORY = P_TAP_HISTORY;
    }

    /**
     * @param P_WS_NAME The P_WS_NAME
     */
    public void setP_WS_NAME(String P_WS_NAME) {
        this.P_WS_NAME = P_WS_NAME;
    }
}
