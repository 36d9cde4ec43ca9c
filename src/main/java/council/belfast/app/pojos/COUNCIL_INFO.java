package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fixed serialVersionUID lets older serialized instances load after compatible field changes.
 * Change it only when old data must be rejected.
 */
public class COUNCIL_INFO  implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String ICON;
    private String MARKER;
    private String TYPE;
    private String NAME;
    /**
     * The field shares its element type's name. This compiles because Java keeps type and variable
     * names apart. The accessors are named COUNCILINFODET without underscores, but Gson binds to
     * the field name COUNCIL_INFO_DET.
     */
    private List<COUNCIL_INFO_DET> COUNCIL_INFO_DET = new ArrayList<COUNCIL_INFO_DET>();


    /**
     *
     * @return
     * The COUNCILINFODET
     */
    public List<COUNCIL_INFO_DET> getCOUNCILINFODET() {
        return COUNCIL_INFO_DET;
    }

    /**
     *
     * @param COUNCILINFODET
     * The COUNCIL_INFO_DET
     */
    public void setCOUNCILINFODET(List<COUNCIL_INFO_DET> COUNCILINFODET) {
        this.COUNCIL_INFO_DET = COUNCILINFODET;
    }

    /**
     *
     * @return
     * The ICON
     */
    public String getICON() {
        return ICON;
    }

    /**
     *
     * @param ICON
     * The ICON
     */
    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    /**
     *
     * @return
     * The MARKER
     */
    public String getMARKER() {
        return MARKER;
    }

    /**
     *
     * @param MARKER
     * The MARKER
     */
    public void setMARKER(String MARKER) {
        this.MARKER = MARKER;
    }

    /**
     *
     * @return
     * The TYPE
     */
    public String getTYPE() {
        return TYPE;
    }

    /**
     *
     * @param TYPE
     * The TYPE
     */
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     *
     * @return
     * The NAME
     */
    public String getNAME() {
        return NAME;
    }

    /**
     *
     * @param NAME
     * The NAME
     */
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

}
