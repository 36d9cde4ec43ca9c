/*
 * Keeps one shared store of survey form data for the process: saved form details as string maps,
 * image upload details as maps of string to string maps, and lists of REPORT_DATA lists. Callers
 * reach it through getInstance, then read or replace each list.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SurveyFormsData implements Serializable {

    /**
     * Static, so the single instance and the lists it holds stay alive for as long as the class
     * stays loaded.
     */
    private static SurveyFormsData SurveyFormsInstance;
    private ArrayList<HashMap<String, String >> listofSavedSurveyformDetails = new ArrayList<>();
    private ArrayList<HashMap<String, HashMap<String, String>>> imageUploadDetailsMap = new ArrayList<>();
    private  ArrayList<ArrayList<REPORT_DATA>> mReportDataList = new ArrayList<>();


    /**
     * Creates the instance on the first call and returns that same instance on every later call,
     * so all callers share one set of lists.
     */
    public static SurveyFormsData getInstance() {

        if (SurveyFormsInstance == null) {
            SurveyFormsInstance = new SurveyFormsData();
        }

        return SurveyFormsInstance;

    }

    /**
     * Returns the live list, so a change made by one caller is seen by every other user of the
     * shared instance.
     */
    public ArrayList<HashMap<String, HashMap<String, String>>> getLisofImageUploadDetails(){

        return imageUploadDetailsMap;
    }

    public void setListofImageUploadDetails(ArrayList<HashMap<String, HashMap<String, String>>> imageUploadDetailsMap) {
        this.imageUploadDetailsMap = imageUploadDetailsMap;
    }


    public ArrayList<HashMap<String, String >> getListofSavedSurveyformDetails(){

        return listofSavedSurveyformDetails;
    }

    public void setListofSavedSurveyformDetails(ArrayList<HashMap<String, String>> listofSavedSurveyformDetails) {
        this.listofSavedSurveyformDetails = listofSavedSurveyformDetails;
    }

    public ArrayList<ArrayList<REPORT_DATA>> getmReportDataList() {
        return mReportDataList;
    }

    public void setmReportDataList(ArrayList<ArrayList<REPORT_DATA>> mReportDataList) {
        this.mReportDataList = mReportDataList;
    }
}
