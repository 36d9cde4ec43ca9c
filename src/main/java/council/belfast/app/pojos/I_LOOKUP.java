/*
 * One lookup answer: its display text, its own code, a lookup-code id and a parent answer code id,
 * all strings; ITEM and I_LOOKUPS hold lists of these.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class I_LOOKUP implements Serializable {


    private String I_LU_ANSWER;
    private String I_LU_ANSWER_CODE;
    private String I_LU_ANSWER_LOOKUP_CODE_ID;
    /**
     * The parent id is stored raw; matching it against other answers happens outside this class.
     */
    private String I_LU_PARENT_ANSWER_CODE_ID;

    /**
     * Fields stay null until set, and no field is checked for emptiness or format.
     */
    public I_LOOKUP() {
    }

    public String getI_LU_ANSWER() {
        return I_LU_ANSWER;
    }

    public String getI_LU_ANSWER_CODE() {
        return I_LU_ANSWER_CODE;
    }

    public String getI_LU_ANSWER_LOOKUP_CODE_ID() {
        return I_LU_ANSWER_LOOKUP_CODE_ID;
    }

    public String getI_LU_PARENT_ANSWER_CODE_ID() {
        return I_LU_PARENT_ANSWER_CODE_ID;
    }


    public void setI_LU_ANSWER(String I_LU_ANSWER) {
        this.I_LU_ANSWER = I_LU_ANSWER;
    }

    public void setI_LU_ANSWER_CODE(String I_LU_ANSWER_CODE) {
        this.I_LU_ANSWER_CODE = I_LU_ANSWER_CODE;
    }

    public void setI_LU_ANSWER_LOOKUP_CODE_ID(String I_LU_ANSWER_LOOKUP_CODE_ID) {
        this.I_LU_ANSWER_LOOKUP_CODE_ID = I_LU_ANSWER_LOOKUP_CODE_ID;
    }

    public void setI_LU_PARENT_ANSWER_CODE_ID(String I_LU_PARENT_ANSWER_CODE_ID) {
        this.I_LU_PARENT_ANSWER_CODE_ID = I_LU_PARENT_ANSWER_CODE_ID;
    }

}
