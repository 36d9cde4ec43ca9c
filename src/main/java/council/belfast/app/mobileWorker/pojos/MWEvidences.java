/*
 * Holds a list of Evidence objects plus a map of extra named values. Both start empty;
 * setAdditionalProperties adds one map entry per call, and reusing a name overwrites the value
 * stored earlier under it.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWEvidences {
    private List<Evidence> Evidence = new ArrayList<Evidence>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<Evidence> getEvidence() {
        return Evidence;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setEvidence(List<Evidence> Evidence) {
        this.Evidence = Evidence;
    }
}
