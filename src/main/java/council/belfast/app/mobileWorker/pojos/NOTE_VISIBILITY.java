/*
 * Pairs a CODE with a VALUE, both null until set, plus a map of extra named values that starts
 * empty. setAdditionalProperties adds or replaces one map entry per call. Serializing it needs
 * each map value to be serializable too.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NOTE_VISIBILITY implements Serializable {
    private String CODE;
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getCODE() {
        return CODE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
