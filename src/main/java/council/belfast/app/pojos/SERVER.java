/*
 * Describes a server entry by HOST, NAME and PRIMARY strings. PRIMARY is a string rather than a
 * boolean, and this class does not interpret its contents.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class SERVER implements Serializable {
    private String HOST;
    private String NAME;
    private String PRIMARY;

    public String getHOST() {
        return HOST;
    }

    public String getNAME() {
        return NAME;
    }

    public String getPRIMARY() {
        return PRIMARY;
    }

    public void setHOST(String HOST) {
        this.HOST = HOST;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setPRIMARY(String PRIMARY) {
        this.PRIMARY = PRIMARY;
    }
}
