/*
 * Repeats the status and two counts of RouletteRtaEntity and adds a string idx and an AwardEntity;
 * each getter returns its field as stored, and status has no getter.
 */
package com.teldero.wisewalk.model.entity;

public class RouletteRtrEntity {
    public boolean status;
    public int available_times;
    public int left_times;
    public String idx;
    public AwardEntity award;

    public AwardEntity getAward() {
        return award;
    }

    public String getIdx() {
        return idx;
    }

    public int getLeftTimes() {
        return left_times;
    }

    public int getAvailableTimes() {
        return available_times;
    }
}
