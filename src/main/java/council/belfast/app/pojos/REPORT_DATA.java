/*
 * Pairs one QUESTION with one ANSWER, both null until set. ROOT_REPORT_DATA holds a list of these
 * pairs, and the setters store the given references without copying.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class REPORT_DATA implements Serializable {

    public ANSWER getANSWER() {
        return ANSWER;
    }

    public QUESTION getQUESTION() {
        return QUESTION;
    }

    public void setANSWER(ANSWER ANSWER) {
        this.ANSWER = ANSWER;
    }

    public void setQUESTION(QUESTION QUESTION) {
        this.QUESTION = QUESTION;
    }

    private ANSWER ANSWER;
    private QUESTION QUESTION;

}
