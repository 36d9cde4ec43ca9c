/*
 * Groups a list of Report objects with a map of extra key-value pairs. The list starts empty and
 * setReport swaps in the caller's list. setAdditionalProperties adds or overwrites one map entry,
 * and both getters return the live collections.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Reports {

	private List<Report> Report = new ArrayList<Report>();
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public List<Report> getReport() {
		return Report;
	}

	public void setAdditionalProperties(String key, Object value) {
		additionalProperties.put(key, value);
	}

	public void setReport(List<Report> report) {
		this.Report = report;
	}
}
