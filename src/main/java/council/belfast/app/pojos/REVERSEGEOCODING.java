/*
 * Top-level holder for a geocoding reply: a list of Result objects and a status string, each
 * behind a plain getter and setter.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A geocoding response as Gson reads it: the matched results and the status text ("OK",
 * "ZERO_RESULTS", ...). Serializable, because it travels as an intent extra.
 */
public class REVERSEGEOCODING implements Serializable {

    /**
     * Starts as an empty list, so getResults returns null only after setResults(null). A reply
     * with no match reads as size 0.
     */
    private List<Result> results = new ArrayList<Result>();
    /**
     * Null until set; nothing here ties its value to whether results is empty.
     */
    private String status;

    /**
     * 
     * @return
     *     The results
     */
    public List<Result> getResults() {
        return results;
    }

    /**
     * 
     * @param results
     *     The results
     */
    public void setResults(List<Result> results) {
        this.results = results;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
