/*
 * Keeps one process-wide holder for draft report data: a list of string maps, a list of
 * REPORT_DATA lists and a numeric id. getInstance creates it on the first call and returns that
 * same object afterwards, so every caller shares and mutates the same lists.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DraftReportData implements Serializable
{
    private ArrayList<HashMap<String, String>> listofreports;
    /**
     * A double that is 0.0 until setUniqueId is called.
     */
    private double uniqueId;
    private ArrayList<ArrayList<REPORT_DATA>> mReportDataList;
    private static DraftReportData draftReportDataInstance = null;

    public static DraftReportData getInstance()
    {
        if (draftReportDataInstance == null)
        {
            draftReportDataInstance = new DraftReportData();
            return DraftReportData.draftReportDataInstance;
        }
        else
        {
            return DraftReportData.draftReportDataInstance;
        }
    }

    /**
     * Private, so getInstance is the only way to obtain an instance; both lists start empty, not
     * null.
     */
    private DraftReportData()
    {
        listofreports = new ArrayList<HashMap<String, String>>();
        mReportDataList = new ArrayList<ArrayList<REPORT_DATA>>();
    }

    public ArrayList<HashMap<String, String>> getListofreports()
    {
        return listofreports;
    }

    public ArrayList<ArrayList<REPORT_DATA>> getReportDataArrayList()
    {
        return mReportDataList;
    }

    public double getUniqueId()
    {
        return uniqueId;
    }

    public void setListofreports(ArrayList<HashMap<String, String>> listofreports)
    {
        this.listofreports = listofreports;
    }

    public void setReportDataArrayList(ArrayList<ArrayList<REPORT_DATA>> arrayList)
    {
        this.mReportDataList = arrayList;
    }

    public void setUniqueId(double uniqueId)
    {
        this.uniqueId = uniqueId;
    }
}
