/*
 * Mutable holder for an ad id, a date string and an int count. It can be built empty and filled
 * through setters, or built from all three values at once; getters, setters and toString all read
 * the same public fields.
 */
package com.teldero.wisewalk.model.entity;

public class AdErrorEntity {
    public String adId;
    public String curDate;
    /**
     * Stays 0 when the no-arg constructor is used and setCount is never called.
     */
    public int count;

    public AdErrorEntity() {
    }

    public String getAdId() {
        return adId;
    }

    public int getCount() {
        return count;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    @Override
    public String toString() {
        // Only adId and curDate are quoted, e.g. adId "a1", curDate null and count 3 print as
        // AdErrorEntity{adId='a1', curDate='null', count=3}.
        return "AdErrorEntity{" +
                "adId='" + adId + '\'' +
                ", curDate='" + curDate + '\'' +
                ", count=" + count +
                '}';
    }

    public AdErrorEntity(String adId, String curDate, int count) {
        this.adId = adId;
        this.curDate = curDate;
        this.count = count;
    }
}
