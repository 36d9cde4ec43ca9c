/*
 * A lookup entry pairing a numeric CODE with a String VALUE, plus a map of extra named entries.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TASK_STATUS implements Serializable
{
    /**
     * An int, unlike the String CODE of TASK_TYPE and TASK_PRIORITY, so it reads 0 when unset
     * rather than null.
     */
    private int CODE;

    private String VALUE;

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public int getCODE ()
    {
        return CODE;
    }

    public void setCODE (int CODE)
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

    /**
     * Puts one entry per call; setting the same name twice keeps only the later value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
