/*
 * Holds a String idx, an applicant count, a start_at value, a pool amount and an is_apply flag for
 * a following entry.
 */
package com.teldero.wisewalk.model.entity;

public class ClgNextEntity {
    public String idx;
    public int total_applies;
    /**
     * Stored as an int and returned unchanged; no conversion to a date happens here.
     */
    public int start_at;
    public int award_pool;
    public int is_apply;

    public ClgNextEntity() {
    }

    public int getAwardPool() {
        return award_pool;
    }

    public String getIdx() {
        return idx;
    }

    public int getIsApply() {
        return is_apply;
    }

    public int getStartAt() {
        return start_at;
    }

    public int getTotalApplies() {
        return total_applies;
    }

}
