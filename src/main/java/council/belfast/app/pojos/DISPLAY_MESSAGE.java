package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Pairs a CODE with its VALUE text. Both start as null, and no serialVersionUID is declared.
 */
public class DISPLAY_MESSAGE implements Serializable
{
    private String VALUE;
    private String CODE;


    /**
     *
     * @return
     * The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     *
     * @param VALUE
     * The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     *
     * @return
     * The CODE
     */
    public String getCODE() {
        return CODE;
    }

    /**
     *
     * @param CODE
     * The CODE
     */
    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

}
