/*
 * A lookup entry pairing a String CODE with a String VALUE, plus a map for extra named entries;
 * both Strings are null until set.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TASK_PRIORITY implements Serializable
{

    private String CODE;

    private String VALUE;

    /**
     * Each setAdditionalProperties call puts one entry, so a repeated name replaces the earlier
     * value; the getter returns this same map, so changes made through it alter the object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getCODE ()
    {
        return CODE;
    }

    public void setCODE (String CODE)
    {
        this.CODE = CODE;
    }

    public String getVALUE ()
    {
        return VALUE;
    }

    public void setVALUE (String VALUE)
    {
        this.VALUE = VALUE;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
