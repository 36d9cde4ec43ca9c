/*
 * A lookup entry of String CODE and String VALUE with a map for extra named entries; both Strings
 * are null until set.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TASK_TYPE implements Serializable
{


    private String CODE;

    private String VALUE;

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

    /**
     * Returns the live map, not a copy, so entries put through it stay in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A second put with an existing name overwrites that entry.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
