/*
 * Holds one question-and-answer record tied to a report_id, plus an open map for extra key-value
 * pairs. Single fields are replaced by their setters, while setAdditionalProperties adds one map
 * entry per call.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.HashMap;
import java.util.Map;

public class QueAns {

	private String answer;
	private String qa_id;
	private String question;
	private String report_id;
	/**
	 * Starts empty and is never replaced; getAdditionalProperties returns this same map, so
	 * callers can change it directly.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	public String getAnswer() {
		return answer;
	}

	public String getQa_id() {
		return qa_id;
	}

	public String getQuestion() {
		return question;
	}

	public String getReport_id() {
		return report_id;
	}

	public void setAdditionalProperties(String key, Object value) {
		// Putting an existing key overwrites its earlier value; HashMap also accepts a null key or
		// value here.
		additionalProperties.put(key, value);
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setQa_id(String qa_id) {
		this.qa_id = qa_id;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}
}
