/*
 * One sign_log entry: two strings, a signed flag and its AwardEntity.
 */
package com.teldero.wisewalk.model.entity;

public class SignLogEntity {
    public String dt;
    public String is_td;
    public boolean signed;
    public AwardEntity award;

    public AwardEntity getAward() {
        return award;
    }
}
