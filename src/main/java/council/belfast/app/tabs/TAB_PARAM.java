/*
 * Serializable record of one tab parameter: a name, a description, a default value and a map of
 * extra named properties. Tab keeps a list of these, and each field is null until its setter runs.
 */
package council.belfast.app.tabs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TAB_PARAM implements Serializable{

	private String PARAM_NAME;
	private String PARAM_DESCRIPTION;
	private String DEFAULT_VALUE;

	/**
	 * setAdditionalProperties adds one entry to this map rather than replacing it; a repeated name
	 * overwrites the earlier value. Serialising fails with NotSerializableException if any stored
	 * value is not serializable.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	

	/**
	 * Returns the live map, so changes made by the caller alter this object.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}
	
	public String getDEFAULT_VALUE() {
		return DEFAULT_VALUE;
	}

	public String getPARAM_DESCRIPTION() {
		return PARAM_DESCRIPTION;
	}

	public String getPARAM_NAME() {
		return PARAM_NAME;
	}

	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public void setDEFAULT_VALUE(String dEFAULT_VALUE) {
		DEFAULT_VALUE = dEFAULT_VALUE;
	}

	public void setPARAM_DESCRIPTION(String pARAM_DESCRIPTION) {
		PARAM_DESCRIPTION = pARAM_DESCRIPTION;
	}
	
	public void setPARAM_NAME(String pARAM_NAME) {
		PARAM_NAME = pARAM_NAME;
	}

}
