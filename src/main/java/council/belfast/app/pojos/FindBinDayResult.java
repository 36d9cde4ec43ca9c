/*
 * Holds the four text values of one result entry (date-time, icon URL, message and title), each
 * null until its setter runs; FindMyBin collects these in its P_DATA list.
 */
package council.belfast.app.pojos;

public class FindBinDayResult {

    /**
     * Kept as a String, so any date parsing or formatting falls to the caller.
     */
    private String DateTime;

    private String IconURL;
    private String Message;

    private String Title;

    public FindBinDayResult() {
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getIconURL() {
        return IconURL;
    }

    public String getMessage() {
        return Message;
    }

    public String getTitle() {
        return Title;
    }


    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setIconURL(String iconURL) {
        IconURL = iconURL;
    }

    public void setMessage(String message) {
        Message = message;
    }


    public void setTitle(String title) {
        Title = title;
    }
}
