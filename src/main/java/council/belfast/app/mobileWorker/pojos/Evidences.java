/*
 * Wraps a list of MREvidence records that starts empty; the setter replaces it with the caller's
 * list, which the getter then returns.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class Evidences {

    private List<MREvidence> MREvidence = new ArrayList<MREvidence>();

    /**
     * 
     * @return
     *     The MREvidence
     */
    public List<MREvidence> getMREvidence() {
        return MREvidence;
    }

    /**
     * 
     * @param MREvidence
     *     The MREvidence
     */
    public void setMREvidence(List<MREvidence> MREvidence) {
        this.MREvidence = MREvidence;
    }

}
