package com.teldero.wisewalk.model.entity;

public class ClgEntity {
    /**
     * current and next stay null unless filled in, and the getters pass them through without
     * checks.
     */
    public ClgCurrentEntity current;
    public ClgNextEntity next;
    public String log_url;
    public String rule_url;

    public ClgEntity() {
    }

    public ClgCurrentEntity getCurrent() {
        return current;
    }

    public String getLogUrl() {
        return log_url;
    }

    public ClgNextEntity getNext() {
        return next;
    }

    public String getRuleUrl() {
        return rule_url;
    }

}
