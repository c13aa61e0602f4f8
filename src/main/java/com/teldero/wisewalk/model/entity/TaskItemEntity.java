/*
 * Describes one task entry: text, an award count, handling details, two expiry longs, three flags
 * and a quota, with getters that return the stored fields.
 */
package com.teldero.wisewalk.model.entity;

public class TaskItemEntity {
    public int id;
    public String title;
    public String content;
    public String icon_url;
    public int award_num;
    public String handled_at;
    public String reason;
    public String edit_stat;
    public long expire_at;
    /**
     * expire_time has no getter here; getExpireAt exposes only expire_at.
     */
    public long expire_time;
    public boolean is_apply;
    public boolean is_expire;
    public boolean is_rcv;
    /**
     * This QuotaEnity has no methods, so its counts are read straight from the fields.
     */
    public QuotaEnity quota;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return icon_url;
    }

    public int getAwardNum() {
        return award_num;
    }

    public String getEditStat() {
        return edit_stat;
    }

    public String getHandledAt() {
        return handled_at;
    }

    public String getReason() {
        return reason;
    }

    public long getExpireAt() {
        return expire_at;
    }

    public boolean getIsApply() {
        return is_apply;
    }

    public boolean getIsExpire() {
        return is_expire;
    }

    public class QuotaEnity {
        public int total;
        public int left;
        public int apply;
        public int complete;
    }

    /**
     * Returns is_rcv, and no other flag affects the result.
     */
    public boolean isCompleted() {
        return is_rcv;
    }

    /**
     * subtitle and track_id come after the inner class but are ordinary fields, each with its own
     * getter.
     */
    public String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public String track_id;

    public String getTrackId() {
        return track_id;
    }
}
