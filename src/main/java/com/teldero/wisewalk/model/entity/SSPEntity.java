/*
 * Groups text fields, URL strings and string lists for one record. The getters return the public
 * fields directly, so a caller sees null for any field that was never set.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class SSPEntity {
    public String error;
    public String app_download_url;
    public ArrayList<String> adurl;
    public String title;
    public ArrayList<String> pm;
    public String creative_id;
    public String landingpage_url;
    public String deeplink;
    public int w;
    public int h;
    /**
     * myprice, like the two int fields above it, has no getter, so code reads these through the
     * public fields.
     */
    public int myprice;
    public ArrayList<String> cm;

    public String getError() {
        return error;
    }
    public String getTitle() {
        return title;
    }

    public String getLandingpageUrl() {
        return landingpage_url;
    }

    public String getDeeplink() {
        return deeplink;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<String> getAdurl() {
        return adurl;
    }

    public ArrayList<String> getPm() {
        return pm;
    }

    public ArrayList<String> getCm() {
        return cm;
    }

    public String getAppDownloadUrl() {
        return app_download_url;
    }
}
