/*
 * A lookup entry of String CODE and String VALUE plus a map for extra named entries, built the
 * same way as TASK_TYPE.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class USER_TASK_CONFIRMATION implements Serializable
{

    private String CODE;

    private String VALUE;

    /**
     * Starts empty; setAdditionalProperties adds one entry per call, replacing any earlier value
     * under the same name, and getAdditionalProperties hands back this same map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getCODE ()
    {
        return CODE;
    }

    public void setCODE (String value)
    {
        this.CODE = value;
    }

    public String getVALUE ()
    {
        return VALUE;
    }

    public void setVALUE (String value)
    {
        this.VALUE = value;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
