/*
 * Holds one sub-parameter as code, image URL, title and value strings, plus an open map of extra
 * entries, with the same fields and methods as SUB_PARAM. It is a distinct type, though, so an
 * instance cannot stand in for a SUB_PARAM without copying each field across.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SUB_PARAM_ implements Serializable {

	private String SP_CODE;
	private String SP_IMAGE_URL;
	private String SP_TITLE;
	private String SP_VALUE;
	/**
	 * Map values are typed Object, so serializing this Serializable class throws
	 * NotSerializableException if any stored value is not serializable; putting an existing key
	 * replaces its value.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public String getSP_CODE() {
		return SP_CODE;
	}

	public String getSP_IMAGE_URL() {
		return SP_IMAGE_URL;
	}

	public String getSP_TITLE() {
		return SP_TITLE;
	}

	public String getSP_VALUE() {
		return SP_VALUE;
	}

	public void setAdditionalProperties(String key, Object value) {
		additionalProperties.put(key, value);
	}

	public void setSP_CODE(String value) {
		this.SP_CODE = value;
	}

	public void setSP_IMAGE_URL(String value) {
		this.SP_IMAGE_URL = value;
	}

	public void setSP_TITLE(String value) {
		this.SP_TITLE = value;
	}

	public void setSP_VALUE(String value) {
		this.SP_VALUE = value;
	}

}
