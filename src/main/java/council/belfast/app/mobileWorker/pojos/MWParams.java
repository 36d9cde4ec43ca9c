/*
 * Groups four settings objects behind plain getters and setters: three types from this package and
 * one WEB_SERVICE_URL from council.belfast.app.pojos. All four start as null and stay so until
 * set, so callers must check for null before reading through them. Being Serializable, it
 * serializes only if each object it holds is serializable too; otherwise Java throws
 * NotSerializableException.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class MWParams implements Serializable {

    private MW_INCIDENT_SIDEBAR MW_INCIDENT_SIDEBAR;

    private MW_INCIDENT_SORT MW_INCIDENT_SORT;

    private MW_TASK_SIDEBAR MW_TASK_SIDEBAR;

    private council.belfast.app.pojos.WEB_SERVICE_URL WEB_SERVICE_URL;

    public MW_INCIDENT_SIDEBAR getMW_INCIDENT_SIDEBAR() {
        return MW_INCIDENT_SIDEBAR;
    }

    public MW_INCIDENT_SORT getMW_INCIDENT_SORT() {
        return MW_INCIDENT_SORT;
    }

    public MW_TASK_SIDEBAR getMW_TASK_SIDEBAR() {
        return MW_TASK_SIDEBAR;
    }

    public council.belfast.app.pojos.WEB_SERVICE_URL getWEB_SERVICE_URL() {
        return WEB_SERVICE_URL;
    }

    public void setMW_INCIDENT_SIDEBAR(MW_INCIDENT_SIDEBAR MW_INCIDENT_SIDEBAR) {
        this.MW_INCIDENT_SIDEBAR = MW_INCIDENT_SIDEBAR;
    }

    public void setMW_INCIDENT_SORT(MW_INCIDENT_SORT MW_INCIDENT_SORT) {
        this.MW_INCIDENT_SORT = MW_INCIDENT_SORT;
    }

    public void setMW_TASK_SIDEBAR(MW_TASK_SIDEBAR MW_TASK_SIDEBAR) {
        this.MW_TASK_SIDEBAR = MW_TASK_SIDEBAR;
    }

    public void setWEB_SERVICE_URL(council.belfast.app.pojos.WEB_SERVICE_URL WEB_SERVICE_URL) {
        this.WEB_SERVICE_URL = WEB_SERVICE_URL;
    }
}
