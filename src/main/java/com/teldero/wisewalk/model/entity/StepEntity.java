/*
 * Holds a date string and two step counts, all kept as strings. An object is built either empty,
 * to be filled through the setters, or all at once through the three-argument constructor;
 * toString puts the three values into one line.
 */
package com.teldero.wisewalk.model.entity;

public class StepEntity {
    public String curDate;
    public String steps;
    public String systemSteps;

    public StepEntity() {
    }

    /**
     * Arguments go in the order date, steps, systemSteps; swapping the two counts still compiles,
     * since all three are strings.
     */
    public StepEntity(String curDate, String steps, String systemSteps) {
        this.curDate = curDate;
        this.steps = steps;
        this.systemSteps = systemSteps;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getSystemSteps() {
        return systemSteps;
    }

    public void setSystemSteps(String systemSteps) {
        this.systemSteps = systemSteps;
    }

    @Override
    public String toString() {
        // Labels steps as totalSteps and systemSteps as systemTotalSteps, and quotes every value
        // except the last; for date d, steps 100 and systemSteps 90 it gives
        // StepEntity{curDate='d', totalSteps='100', systemTotalSteps=90}.
        return "StepEntity{" +
                "curDate='" + curDate + '\'' +
                ", totalSteps='" + steps + '\'' +
                ", systemTotalSteps=" + systemSteps +
                '}';
    }
}
