/*
 * A Button that also carries seven strings (id, code, name, align, applicableFor, actionCode,
 * branch), each with a plain getter and setter, so code that holds the button can read these
 * values back from the view itself.
 */
package council.belfast.app;

import android.content.Context;
import android.widget.Button;

public class BranchButton extends Button {

    /**
     * All seven start as null and stay null until the matching setter runs. Nothing here checks,
     * converts or relates them, so any meaning they carry is up to the callers.
     */
    private String id, code, name, align, applicableFor, actionCode, branch;

    public BranchButton(Context context) {
        super(context);
    }

    public String getB_ACTION_CODE() {
        return actionCode;
    }

    public String getB_ALIGN() {
        return align;
    }

    public String getB_APPLICABLE_FOR() {
        return applicableFor;
    }

    public String getB_BRANCH() {
        return branch;
    }

    public String getB_CODE() {
        return code;
    }

    public String getB_ID() {
        return id;
    }

    public String getB_NAME() {
        return name;
    }

    public void setB_ACTION_CODE(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setB_ALIGN(String align) {
        this.align = align;
    }

    public void setB_APPLICABLE_FOR(String applicableFor) {
        this.applicableFor = applicableFor;
    }

    public void setB_BRANCH(String branch) {
        this.branch = branch;
    }

    public void setB_CODE(String code) {
        this.code = code;
    }

    public void setB_ID(String id) {
        this.id = id;
    }

    public void setB_NAME(String name) {
        this.name = name;
    }
}
