/*
 * Result holder with two boolean flags, an adv String, a nested AwardEntity and a name; name has
 * no getter, and getAward returns null when no award object was set.
 */
package com.teldero.wisewalk.model.entity;

public class GetAwardEntity {
    public boolean status;
    public boolean op_award_enable_status;

    public boolean isStatus() {
        return status;
    }

    public boolean isOpAwardEnableStatus() {
        return op_award_enable_status;
    }

    public String adv;
    public AwardEntity award;
    public String name;

    public String getAdv() {
        return adv;
    }

    public AwardEntity getAward() {
        return award;
    }
}
