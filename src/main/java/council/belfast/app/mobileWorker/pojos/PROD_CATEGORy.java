/*
 * Holds one category: three text fields, null until set, and a list of SUB_CATEGORIES entries that
 * starts empty. PRODUCT_CATEGORIES groups these objects into a list.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PROD_CATEGORy implements Serializable {
    private String C_CODE;
    /**
     * A sequence held as text, so sorting on it directly puts "10" before "9"; parse it to an int
     * for numeric order.
     */
    private String C_DISP_SEQ;
    private String C_NAME;
    private List<SUB_CATEGORIES> SUB_CATEGORIES = new ArrayList<SUB_CATEGORIES>();

    public String getC_CODE() {
        return C_CODE;
    }

    public String getC_DISP_SEQ() {
        return C_DISP_SEQ;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public List<SUB_CATEGORIES> getSUB_CATEGORIES() {
        return SUB_CATEGORIES;
    }

    public void setC_CODE(String C_CODE) {
        this.C_CODE = C_CODE;
    }

    public void setC_DISP_SEQ(String C_DISP_SEQ) {
        this.C_DISP_SEQ = C_DISP_SEQ;
    }

    public void setC_NAME(String C_NAME) {
        this.C_NAME = C_NAME;
    }

    public void setSUB_CATEGORIES(List<SUB_CATEGORIES> SUB_CATEGORIES) {
        this.SUB_CATEGORIES = SUB_CATEGORIES;
    }
}
