/*
 * Carries one share request (link, title, description and collect_id) as the page's JSON gives it;
 * each getter returns its field unchanged, with no defaults or checks.
 */
package com.teldero.wisewalk.model.entity;

/**
 * The share request that a web page hands to the JS bridge as JSON.
 */
public class ShareWxEntity {
    public String url;
    public String title;
    public String description;
    public String collect_id;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCollect_id() {
        return collect_id;
    }
}
