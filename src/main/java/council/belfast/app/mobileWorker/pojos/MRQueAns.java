/*
 * Stores one question with its answer, together with qa_id and report_id strings, plus a map of
 * extra named values.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.HashMap;
import java.util.Map;

public class MRQueAns {

    private String answer;
    private String qa_id;
    private String question;
    /**
     * Kept as a string here, while MRNote stores its report_id as an int, so matching the two
     * needs a conversion.
     */
    private String report_id;
    /**
     * Starts empty and is only added to; getAdditionalProperties returns the map itself, so
     * callers can also change it directly.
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
     *     The answer
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * A repeated name overwrites the earlier value, as HashMap put does.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param answer
     *     The answer
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * 
     * @return
     *     The qa_id
     */
    public String getQa_id() {
        return qa_id;
    }

    /**
     * 
     * @param qa_id
     *     The qa_id
     */
    public void setQa_id(String qa_id) {
        this.qa_id = qa_id;
    }

    /**
     * 
     * @return
     *     The question
     */
    public String getQuestion() {
        return question;
    }

    /**
     * 
     * @param question
     *     The question
     */
    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * 
     * @return
     *     The report_id
     */
    public String getReport_id() {
        return report_id;
    }

    /**
     * 
     * @param report_id
     *     The report_id
     */
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

}
