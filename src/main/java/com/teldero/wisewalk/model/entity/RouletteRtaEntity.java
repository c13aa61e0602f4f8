/*
 * Holds a boolean status and two counts, available_times and left_times, in public fields that the
 * getters return unchanged.
 */
package com.teldero.wisewalk.model.entity;

public class RouletteRtaEntity {
    public boolean status;
    public int available_times;
    public int left_times;

    public boolean getStatus() {
        return status;
    }

    public int getAvailableTimes() {
        return available_times;
    }

    public int getLeftTimes() {
        return left_times;
    }
}
