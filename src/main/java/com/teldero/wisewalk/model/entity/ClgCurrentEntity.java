/*
 * Holds total_applies, award_pool, the float award_est, completes, and the int fields is_apply,
 * is_complete and status; status is the only field without a getter.
 */
package com.teldero.wisewalk.model.entity;

public class ClgCurrentEntity {
    public int total_applies;
    public int award_pool;
    public float award_est;
    /**
     * is_apply and is_complete are ints, not booleans, and the class does not limit them to 0 or
     * 1.
     */
    public int is_apply;
    public int completes;
    public int is_complete;
    public int status;

    public ClgCurrentEntity() {
    }

    public float getAwardEst() {
        return award_est;
    }

    public int getAwardPool() {
        return award_pool;
    }

    public int getCompletes() {
        return completes;
    }

    public int getIsApply() {
        return is_apply;
    }

    public int getIsComplete() {
        return is_complete;
    }

    public int getTotalApplies() {
        return total_applies;
    }

}
