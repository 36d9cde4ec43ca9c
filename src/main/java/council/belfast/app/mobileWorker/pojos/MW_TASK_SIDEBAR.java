/*
 * Holds a VALUE string, a list of SUB_PARAM__ entries and a map of extra named values. The list
 * and the map start empty, while VALUE starts null. setAdditionalProperties adds or overwrites one
 * map entry per call. Serializing it needs each SUB_PARAM__ and each map value to be serializable;
 * otherwise Java throws NotSerializableException.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MW_TASK_SIDEBAR implements Serializable {
    private List<SUB_PARAM__> SUB_PARAMS = new ArrayList<SUB_PARAM__>();
    private String VALUE;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public List<SUB_PARAM__> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setSUB_PARAMS(List<SUB_PARAM__> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
