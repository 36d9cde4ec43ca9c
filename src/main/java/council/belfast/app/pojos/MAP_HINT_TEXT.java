package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MAP_HINT_TEXT implements Serializable{

	private String VALUE;
	/**
	 * Elements are untyped; serialization fails with NotSerializableException if any element is
	 * not Serializable.
	 */
	private List<Object> SUB_PARAMS = new ArrayList<Object>();
	/**
	 * Created here and never replaced, so never null. Calling setAdditionalProperties twice with
	 * one name keeps the later value.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The SUB_PARAMS
     */
    public List<Object> getSUB_PARAMS() {
        return SUB_PARAMS;
    }

    /**
     * 
     * @return
     *     The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     * 
     * @param name
     *     The property name
     * @param value
     *     The property value
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
    /**
     * 
     * @param SUB_PARAMS
     *     The SUB_PARAMS
     */
    public void setSUB_PARAMS(List<Object> SUB_PARAMS) {
        this.SUB_PARAMS = SUB_PARAMS;
    }

    /**
     * 
     * @param VALUE
     *     The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
