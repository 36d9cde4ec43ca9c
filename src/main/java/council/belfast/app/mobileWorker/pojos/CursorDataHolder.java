/*
 * Carries one row of task and report fields as strings and supplies orderings for sorting lists of
 * rows. The natural order and OrderbyTaskId both compare the task id as an integer.
 * OrderbyReportSubmissionDate and OrderbyUpdatedDate parse date strings with the pattern
 * dd-MM-yyyy HH:mm:ss ZZZZZ and compare the resulting instants. Setters fill every field and
 * getters read them back; the comparators read only mw_taskID, mw_submissionDate,
 * mw_taskUpdated_on and mw_taskCreated_on.
 */
package council.belfast.app.mobileWorker.pojos;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class CursorDataHolder implements Comparable<CursorDataHolder>
{
    /**
     * Must hold integer text whenever rows are compared by task id; Integer.parseInt throws
     * NumberFormatException for null, empty or non-numeric text, and nothing here catches it.
     */
    String mw_taskID;
    String mw_taskSubject;
    String mw_taskStatus;
    /**
     * Both date fields are read by OrderbyUpdatedDate and are expected in the dd-MM-yyyy HH:mm:ss
     * ZZZZZ form.
     */
    String mw_taskCreated_on;
    String mw_taskUpdated_on;
    String Mw_taskCategoryID;
    String Mw_taskType;
    String Mw_taskFormId;
    String Mw_tasklifiCycleID;
    String Mw_taskActualEndDate;
    String mw_taskLat;
    String mw_taskLong;
    String mw_reportIdTxtVw;
    String mw_reportNameTxtVw;
    String mw_contactName;
    String mw_submissionDate;
    String mw_taskAddressTxtVw;
    String mw_taskNameTxtVw;
    String mw_statusTxtVw;
    String mw_reportIncidentLocation;
    String mw_reportLat;
    String mw_reportLong;
    String mw_priority;

    public String mw_incidentImageVw;

        @Override
    public int compareTo(CursorDataHolder another)
    {
        // Compares the parsed numbers, not the strings, so ids 9 and 10 give -1 because 9 < 10,
        // while a string comparison would put 10 first.
        return( Integer.parseInt(this.mw_taskID) > Integer.parseInt(another.mw_taskID) ? 1 :
                ((Integer.parseInt(this.mw_taskID) < Integer.parseInt(another.mw_taskID) ? -1 : 0)));
    }


    /**
     * Gives the same result as compareTo, for callers that pass an explicit Comparator.
     */
    public static class OrderbyTaskId implements Comparator<CursorDataHolder>
    {
        @Override
        public int compare(CursorDataHolder lhs, CursorDataHolder rhs) {
            return Integer.parseInt(lhs.mw_taskID) > Integer.parseInt(rhs.mw_taskID)? 1: (Integer.parseInt(lhs.mw_taskID) < Integer.parseInt(rhs.mw_taskID)? -1: 0);
        }
    }

    public static class OrderbyReportSubmissionDate implements Comparator<CursorDataHolder>
    {
        @Override
        public int compare(CursorDataHolder lhs, CursorDataHolder rhs) {

            // A new formatter on each call keeps every comparison independent of state left by
            // earlier parses.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
            try {
                // Each date is parsed on its own; a null, empty or badly formatted date gives
                // null and sorts after every valid date.
                Date date1 = parseOrNull(sdf, lhs.mw_submissionDate);
                Date date2 = parseOrNull(sdf, rhs.mw_submissionDate);

                // Both parsed: chronological order. Only one parsed: that row sorts before the
                // other, giving -1 when it is on the left and 1 when it is on the right.
                if(date1 != null && date2 != null)
                {
                    return  date1.compareTo(date2);
                }
                if(date1 != null)
                {
                    return -1;
                }
                if(date2 != null)
                {
                    return 1;
                }
            }
            catch (Exception e)
            {

            }
            // Reached when both dates are missing or fail to parse. The pair then counts as
            // equal.
            return 0;
        }

        /**
         * Returns the parsed date, or null when the text is null or does not match the pattern;
         * any exception from parse is swallowed here.
         */
        private static Date parseOrNull(SimpleDateFormat sdf, String value) {
            try {
                return sdf.parse(value);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class OrderbyUpdatedDate implements Comparator<CursorDataHolder>
    {
        @Override
        public int compare(CursorDataHolder lhs, CursorDataHolder rhs) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
            try {
                // Prefer the updated date; fall back to the creation date when it is missing
                if(lhs.mw_taskUpdated_on != null && !lhs.mw_taskUpdated_on.isEmpty() && rhs.mw_taskUpdated_on != null && !rhs.mw_taskUpdated_on.isEmpty())
                {
                    // A parse failure here, or in the creation-date branch, jumps to the catch,
                    // and the pair is reported as equal.
                    Date date3 = sdf.parse(lhs.mw_taskUpdated_on);
                    Date date4 = sdf.parse(rhs.mw_taskUpdated_on);
                    return  date3.compareTo(date4);
                }
                else if(lhs.mw_taskCreated_on != null && !lhs.mw_taskCreated_on.isEmpty() && rhs.mw_taskCreated_on != null && !rhs.mw_taskCreated_on.isEmpty())
                {
                    Date date1 = sdf.parse(lhs.mw_taskCreated_on);
                    Date date2 = sdf.parse(rhs.mw_taskCreated_on);
                    return  date1.compareTo(date2);
                }
            }
            catch (Exception e)
            {

            }
            // Also reached when neither field pair is filled on both rows, so those rows count as
            // equal.
            return 0;
        }
    }

    /**
     * The accessors below are plain reads and writes; the five fields whose names start with a
     * capital Mw_ differ in case from their parameters, so their setters assign without this.
     */
    public String getMw_contactName() {
        return mw_contactName;
    }

    public String getMw_incidentImageVw() {
        return mw_incidentImageVw;
    }

    public String getMw_priority() {
        return mw_priority;
    }

    public String getMw_reportIdTxtVw() {
        return mw_reportIdTxtVw;
    }

    public String getMw_reportIncidentLocation() {
        return mw_reportIncidentLocation;
    }

    public String getMw_reportLat() {
        return mw_reportLat;
    }

    public String getMw_reportLong() {
        return mw_reportLong;
    }

    public String getMw_reportNameTxtVw() {
        return mw_reportNameTxtVw;
    }

    public String getMw_statusTxtVw() {
        return mw_statusTxtVw;
    }

    public String getMw_submissionDate() {
        return mw_submissionDate;
    }

    public String getMw_taskActualEndDate() {
        return Mw_taskActualEndDate;
    }

    public String getMw_taskAddressTxtVw() {
        return mw_taskAddressTxtVw;
    }

    public String getMw_taskCategoryID() {
        return Mw_taskCategoryID;
    }

    public String getMw_taskCreated_on() {
        return mw_taskCreated_on;
    }

    public String getMw_taskFormId() {
        return Mw_taskFormId;
    }

    public String getMw_taskID() {
        return mw_taskID;
    }

    public String getMw_taskLat() {
        return mw_taskLat;
    }

    public String getMw_taskLong() {
        return mw_taskLong;
    }

    public String getMw_taskNameTxtVw() {
        return mw_taskNameTxtVw;
    }

    public String getMw_taskStatus() {
        return mw_taskStatus;
    }

    public String getMw_taskSubject() {
        return mw_taskSubject;
    }

    public String getMw_taskType() {
        return Mw_taskType;
    }

    public String getMw_taskUpdated_on() {
        return mw_taskUpdated_on;
    }

    public String getMw_tasklifiCycleID() {
        return Mw_tasklifiCycleID;
    }

    public void setMw_contactName(String mw_contactName) {
        this.mw_contactName = mw_contactName;
    }

    public void setMw_incidentImageVw(String mw_incidentImageVw) {
        this.mw_incidentImageVw = mw_incidentImageVw;
    }

    public void setMw_priority(String mw_priority) {
        this.mw_priority = mw_priority;
    }

    public void setMw_reportIdTxtVw(String mw_reportIdTxtVw) {
        this.mw_reportIdTxtVw = mw_reportIdTxtVw;
    }

    public void setMw_reportIncidentLocation(String mw_reportIncidentLocation) {
        this.mw_reportIncidentLocation = mw_reportIncidentLocation;
    }

    public void setMw_reportLat(String mw_reportLat) {
        this.mw_reportLat = mw_reportLat;
    }

    public void setMw_reportLong(String mw_reportLong) {
        this.mw_reportLong = mw_reportLong;
    }

    public void setMw_reportNameTxtVw(String mw_reportNameTxtVw) {
        this.mw_reportNameTxtVw = mw_reportNameTxtVw;
    }

    public void setMw_statusTxtVw(String mw_statusTxtVw) {
        this.mw_statusTxtVw = mw_statusTxtVw;
    }

    /**
     * OrderbyReportSubmissionDate reads only this value; text that does not match the pattern
     * makes the row sort after rows with valid dates.
     */
    public void setMw_submissionDate(String mw_submissionDate) {
        this.mw_submissionDate = mw_submissionDate;
    }

    public void setMw_taskActualEndDate(String mw_taskActualEndDate) {
        Mw_taskActualEndDate = mw_taskActualEndDate;
    }

    public void setMw_taskAddressTxtVw(String mw_taskAddressTxtVw) {
        this.mw_taskAddressTxtVw = mw_taskAddressTxtVw;
    }

    public void setMw_taskCategoryID(String mw_taskCategoryID) {
        Mw_taskCategoryID = mw_taskCategoryID;
    }

    public void setMw_taskCreated_on(String mw_taskCreated_on) {
        this.mw_taskCreated_on = mw_taskCreated_on;
    }

    public void setMw_taskFormId(String mw_taskFormId) {
        Mw_taskFormId = mw_taskFormId;
    }

    /**
     * Set integer text here before sorting by task id, since compareTo and OrderbyTaskId parse it
     * on every comparison.
     */
    public void setMw_taskID(String mw_taskID) {
        this.mw_taskID = mw_taskID;
    }

    public void setMw_taskLat(String mw_taskLat) {
        this.mw_taskLat = mw_taskLat;
    }

    public void setMw_taskLong(String mw_taskLong) {
        this.mw_taskLong = mw_taskLong;
    }

    public void setMw_taskNameTxtVw(String mw_taskNameTxtVw) {
        this.mw_taskNameTxtVw = mw_taskNameTxtVw;
    }

    public void setMw_taskStatus(String mw_taskStatus) {
        this.mw_taskStatus = mw_taskStatus;
    }

    public void setMw_taskSubject(String mw_taskSubject) {
        this.mw_taskSubject = mw_taskSubject;
    }

    public void setMw_taskType(String mw_taskType) {
        Mw_taskType = mw_taskType;
    }

    /**
     * An empty string here counts as missing in OrderbyUpdatedDate, which then falls back to the
     * creation dates.
     */
    public void setMw_taskUpdated_on(String mw_taskUpdated_on) {
        this.mw_taskUpdated_on = mw_taskUpdated_on;
    }

    public void setMw_tasklifiCycleID(String mw_tasklifiCycleID) {
        Mw_tasklifiCycleID = mw_tasklifiCycleID;
    }
}
