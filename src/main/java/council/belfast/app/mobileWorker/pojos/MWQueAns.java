/*
 * Holds a list of QueAns objects plus a map of extra named values. Both start empty;
 * setAdditionalProperties adds one map entry per call, and a repeated name replaces the value
 * stored before.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWQueAns {
    private List<QueAns> QueAns = new ArrayList<QueAns>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<QueAns> getQueAns() {
        return QueAns;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setQueAns(List<QueAns> QueAns) {
        this.QueAns = QueAns;
    }
}
