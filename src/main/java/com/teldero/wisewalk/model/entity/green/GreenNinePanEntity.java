/*
 * Mutable pair of a date string and an integer count, built empty and filled through setters or
 * given both values through the two-argument constructor.
 */
package com.teldero.wisewalk.model.entity.green;

public class GreenNinePanEntity {

    public String curDate;
    public int count;

    /**
     * Leaves curDate null and count 0 until the setters run.
     */
    public GreenNinePanEntity() {
    }

    public int getCount() {
        return count;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    @Override
    public String toString() {
        return "GreenNinePanEntity{" +
                ", curDate='" + curDate + '\'' +
                ", count=" + count +
                '}';
    }

    /**
     * Fills both fields at once; the no-argument constructor is the other way to build one.
     */
    public GreenNinePanEntity(String curDate, int count) {
        this.curDate = curDate;
        this.count = count;
    }
}
