/*
 * Wraps a list of FindBinDayResult entries with a note string and an integer result code; the list
 * starts empty and P_RESULT reads 0 until set.
 */
package council.belfast.app.pojos;

import java.util.ArrayList;
import java.util.List;

public class FindMyBin {

    private List<FindBinDayResult> P_DATA = new ArrayList<>();

    private String P_NOTE;
    private int P_RESULT;

    public FindMyBin() {
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<FindBinDayResult> getP_DATA() {
        return P_DATA;
    }

    public String getP_NOTE() {
        return P_NOTE;
    }

    public int getP_RESULT() {
        return P_RESULT;
    }


    public void setP_DATA(List<FindBinDayResult> p_DATA) {
        P_DATA = p_DATA;
    }


    public void setP_NOTE(String p_NOTE) {
        P_NOTE = p_NOTE;
    }

    public void setP_RESULT(int p_RESULT) {
        P_RESULT = p_RESULT;
    }
}
