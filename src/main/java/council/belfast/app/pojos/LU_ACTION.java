package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; changing the
 * fields breaks reading copies serialized before the change.
 */
public class LU_ACTION implements Serializable{


	private String I_LU_ACTION_TYPE;
	private String I_LU_ACTION_VALUE;
	private String I_LU_BUTTON_NAME;
	private String I_LU_DESCRIPTION;
	/**
	 * Held as a string, so comparing values as text puts "10" before "9"; convert to a number
	 * before ordering.
	 */
	private String I_LU_SRNO;
	/**
	 * Created here and never replaced, so never null. Values must be Serializable, or serializing
	 * this object throws NotSerializableException.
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
     *     The I_LU_ACTION_TYPE
     */
    public String getI_LU_ACTION_TYPE() {
        return I_LU_ACTION_TYPE;
    }

    /**
     * 
     * @return
     *     The I_LU_ACTION_VALUE
     */
    public String getI_LU_ACTION_VALUE() {
        return I_LU_ACTION_VALUE;
    }

    /**
     * 
     * @return
     *     The I_LU_BUTTON_NAME
     */
    public String getI_LU_BUTTON_NAME() {
        return I_LU_BUTTON_NAME;
    }

    /**
     * 
     * @return
     *     The I_LU_DESCRIPTION
     */
    public String getI_LU_DESCRIPTION() {
        return I_LU_DESCRIPTION;
    }

    /**
     * 
     * @return
     *     The I_LU_SRNO
     */
    public String getI_LU_SRNO() {
        return I_LU_SRNO;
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
     * @param I_LU_ACTION_TYPE
     *     The I_LU_ACTION_TYPE
     */
    public void setI_LU_ACTION_TYPE(String I_LU_ACTION_TYPE) {
        this.I_LU_ACTION_TYPE = I_LU_ACTION_TYPE;
    }

    /**
     * 
     * @param I_LU_ACTION_VALUE
     *     The I_LU_ACTION_VALUE
     */
    public void setI_LU_ACTION_VALUE(String I_LU_ACTION_VALUE) {
        this.I_LU_ACTION_VALUE = I_LU_ACTION_VALUE;
    }

    /**
     * 
     * @param I_LU_BUTTON_NAME
     *     The I_LU_BUTTON_NAME
     */
    public void setI_LU_BUTTON_NAME(String I_LU_BUTTON_NAME) {
        this.I_LU_BUTTON_NAME = I_LU_BUTTON_NAME;
    }

    /**
     * 
     * @param I_LU_DESCRIPTION
     *     The I_LU_DESCRIPTION
     */
    public void setI_LU_DESCRIPTION(String I_LU_DESCRIPTION) {
        this.I_LU_DESCRIPTION = I_LU_DESCRIPTION;
    }

    /**
     * 
     * @param I_LU_SRNO
     *     The I_LU_SRNO
     */
    public void setI_LU_SRNO(String I_LU_SRNO) {
        this.I_LU_SRNO = I_LU_SRNO;
    }


	
}
