/*
 * Holds two ints, read by getCount and getTotal, and an AwardEntity.
 */
package com.teldero.wisewalk.model.entity;

public class VideoEntity {
    public int c;
    public int t;
    public AwardEntity award;

    public AwardEntity getAward() {
        return award;
    }

    public int getCount() {
        return c;
    }

    public int getTotal() {
        return t;
    }
}
