/*
 * Holds six strings for activity, image, text and report URLs; only activityUrl has a getter.
 */
package com.teldero.wisewalk.model.entity;

public class TuiAEntity {
    public String activityUrl;
    public String imageUrl;
    public String extTitle;
    public String extDesc;
    public String reportExposureUrl;
    public String reportClickUrl;
    public String getActivityUrl() {
        return activityUrl;
    }
}
