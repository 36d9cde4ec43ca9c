package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Address search response. Writing it with Java serialization only works if every Result in the
 * list is serializable too.
 */
public class SearchAddress implements Serializable{

    private String AccountName;
    private int Code;
    private String Message;
    private String Query;
    /**
     * Starts as an empty list, so a fresh object yields no results rather than null. setResults
     * can still replace it with null.
     */
    private List<Result> Results = new ArrayList<Result>();
    private String SearchType;

    /**
     * @return The AccountName
     */
    public String getAccountName() {
        return AccountName;
    }

    /**
     * @param AccountName The AccountName
     */
    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    /**
     * @return The Code
     */
    public int getCode() {
        return Code;
    }

    /**
     * @param Code The Code
     */
    public void setCode(int Code) {
        this.Code = Code;
    }

    /**
     * @return The Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     * @param Message The Message
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * @return The Query
     */
    public String getQuery() {
        return Query;
    }

    /**
     * @param Query The Query
     */
    public void setQuery(String Query) {
        this.Query = Query;
    }

    /**
     * @return The Results
     */
    public List<Result> getResults() {
        return Results;
    }

    /**
     * @param Results The Results
     */
    public void setResults(List<Result> Results) {
        // Stores the caller's list itself, so later changes to that list show through here.
        this.Results = Results;
    }

    /**
     * @return The SearchType
     */
    public String getSearchType() {
        return SearchType;
    }

    /**
     * @param SearchType The SearchType
     */
    public void setSearchType(String SearchType) {
        this.SearchType = SearchType;
    }

}
