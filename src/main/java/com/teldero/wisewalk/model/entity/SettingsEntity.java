/*
 * Holds four string settings, paired by name as a status string and a value for each of sn_getup
 * and sn_sleep. Every field has a getter and a setter, so code can change a setting on the same
 * object that UserEntity.getSettings returns.
 */
package com.teldero.wisewalk.model.entity;

public class SettingsEntity {
    public String sn_getup_status;
    public String sn_sleep_status;
    public String sn_sleep;
    public String sn_getup;

    public String getSnGetupStatus() {
        return sn_getup_status;
    }

    public void setSnGetupStatus(String snGetupStatus) {
        sn_getup_status = snGetupStatus;
    }

    public String getSnSleepStatus() {
        return sn_sleep_status;
    }

    public void setSnSleepStatus(String snSleepStatus) {
        sn_sleep_status = snSleepStatus;
    }

    public String getSnSleep() {
        return sn_sleep;
    }

    public void setSnSleep(String snSleep) {
        sn_sleep = snSleep;
    }
    public String getSnGetup() {
        return sn_getup;
    }

    public void setSnGetup(String snGetup) {
        sn_getup = snGetup;
    }


}
