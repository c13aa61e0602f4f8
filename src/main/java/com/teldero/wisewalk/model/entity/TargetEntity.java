/*
 * Describes one listed item with text, URL strings, counters, two expiry longs, state flags, a
 * nested QuotaEnity and an AwardEntity. The getters return fields as stored, but some use a name
 * unlike their field: getType and getName both read name, and isAvailable reads is_complete.
 * setCount is the only setter.
 */
package com.teldero.wisewalk.model.entity;

public class TargetEntity {
    public int id;
    public String title;
    public String content;
    /**
     * label has no getter and is read from the public field.
     */
    public String label;
    public String icon_url;
    public String name;
    public String log_url;
    public String act_url;
    public String img_url;
    /**
     * getTotal returns t and getCount returns c. Keep each pair in step when renaming.
     */
    public int t;
    public int award_num;
    public String status;
    public int c;
    /**
     * The two expiry longs have separate getters, getExpireAt and getExpireTime, and nothing here
     * converts between them.
     */
    public long expire_at;
    public long expire_time;
    public AwardEntity award;
    public boolean corner_ru_stat;
    public String corner_ru_text;
    public boolean is_apply;
    public boolean is_complete;
    public boolean is_expire;
    public boolean is_h5;
    public boolean is_receive;
    public boolean show_progress;
    public QuotaEnity quota;
    /**
     * rcv_type has no getter.
     */
    public boolean rcv_type;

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

    public String getName() {
        return name;
    }

    public String getLogUrl() {
        return log_url;
    }

    public String getActUrl() {
        return act_url;
    }

    public int getTotal() {
        return t;
    }

    /**
     * Reads name, the same field as getName, so changing name changes both results.
     */
    public String getType() {
        return name;
    }

    public int getAwardNum() {
        return award_num;
    }

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return c;
    }

    public long getExpireAt() {
        return expire_at;
    }

    public AwardEntity getAward() {
        return award;
    }

    public boolean getCornerRuStat() {
        return corner_ru_stat;
    }

    public String getCornerRuText() {
        return corner_ru_text;
    }

    public boolean getIsApply() {
        return is_apply;
    }

    public boolean getIsComplete() {
        return is_complete;
    }

    public boolean getIsExpire() {
        return is_expire;
    }

    public boolean getIsH5() {
        return is_h5;
    }

    public boolean getIsReceive() {
        return is_receive;
    }

    public boolean getShowProgress() {
        return show_progress;
    }

    public QuotaEnity getQuota() {
        return quota;
    }

    public String getImgUrl() {
        return img_url;
    }

    /**
     * Overwrites c, which getCount then returns.
     */
    public void setCount(int count) {
        this.c = count;
    }

    /**
     * A type separate from the QuotaEnity types of TaskDetailEntity and TaskItemEntity, so values
     * can't be assigned across them. Of the three, only this one has getTotal; apply has no
     * getter.
     */
    public class QuotaEnity {
        public int total;
        public int left;
        public int apply;
        public int complete;

        public int getComplete() {
            return complete;
        }

        public int getLeft() {
            return left;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * Declared below the inner class but an ordinary instance field, read by isShowCount.
     */
    public boolean show_count;

    public boolean isShowCount() {
        return show_count;
    }

    public long getExpireTime() {
        return expire_time;
    }

    /** The daily-task list's name for a finished task whose reward can be claimed. */
    public boolean isAvailable() {
        return is_complete;
    }

    /**
     * Separate from expire_at and expire_time; isTimeLimited returns only this flag.
     */
    public boolean time_limited;

    public boolean isTimeLimited() {
        return time_limited;
    }
}
