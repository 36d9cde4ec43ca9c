/*
 * A pair of String fields, CODE and VALUE, with getters and setters only; unlike the other lookup
 * classes here, it keeps no map of extra properties.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class TASK_PROGRESS implements Serializable
{

    private String CODE;

    private String VALUE;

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

}
