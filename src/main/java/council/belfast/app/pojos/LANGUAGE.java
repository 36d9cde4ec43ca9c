package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes copies serialized before the change unreadable.
 */
public class LANGUAGE implements Serializable{


	private String LANG_CODE;
	private String LANG_NAME;
	/**
	 * Never null: it is created here and no setter replaces it. A name passed twice to
	 * setAdditionalProperties keeps only the later value.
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
     *     The LANG_CODE
     */
    public String getLANG_CODE() {
        return LANG_CODE;
    }

    /**
     * 
     * @return
     *     The LANG_NAME
     */
    public String getLANG_NAME() {
        return LANG_NAME;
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
     * @param LANG_CODE
     *     The LANG_CODE
     */
    public void setLANG_CODE(String LANG_CODE) {
        this.LANG_CODE = LANG_CODE;
    }

    /**
     * 
     * @param LANG_NAME
     *     The LANG_NAME
     */
    public void setLANG_NAME(String LANG_NAME) {
        this.LANG_NAME = LANG_NAME;
    }
	
}
