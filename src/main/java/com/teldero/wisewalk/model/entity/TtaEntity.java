/*
 * Holds a status flag, total_times and left_times, an idx string, a type string and an
 * AwardEntity; every field except status has a getter.
 */
package com.teldero.wisewalk.model.entity;

public class TtaEntity {
    public boolean status;
    public int total_times;
    public int left_times;
    public String idx;
    public String type;
    public AwardEntity award;

    public int getTotalTimes() {
        return total_times;
    }

    public int getLeftTimes() {
        return left_times;
    }

    public String getIdx() {
        return idx;
    }

    public String getType() {
        return type;
    }

    public AwardEntity getAward() {
        return award;
    }

}
