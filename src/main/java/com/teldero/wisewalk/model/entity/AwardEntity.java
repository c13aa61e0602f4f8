/*
 * Serializable award record holding two ids, several int amounts and counters, and three boolean
 * flags, with a plain getter and setter for every field. No method reads one field to compute
 * another, so each value is exactly what was last assigned.
 */
package com.teldero.wisewalk.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or renaming a member changes it, and copies serialized before the change no longer
 * deserialize.
 */
public class AwardEntity implements Serializable{
    public String award_id;
    /**
     * Int fields default to 0 and booleans to false until set; the setters store values without
     * checks, so negative amounts are kept as given.
     */
    public int award_num;
    public String eventName;
    public int times_num;
    public int c;
    public int balance;
    public int today_income;
    public int t;
    public boolean is_rcv;
    public boolean is_times;
    public boolean times_done;

    public String getAward_id() {
        return award_id;
    }

    public int getAward_num() {
        return award_num;
    }

    public int getBalance() {
        return balance;
    }

    public int getC() {
        return c;
    }

    public String getEventName() {
        return eventName;
    }

    public int getT() {
        return t;
    }

    public int getTimes_num() {
        return times_num;
    }

    public int getToday_income() {
        return today_income;
    }

    /**
     * The getter name is the is prefix placed before the field name is_rcv, and the same pattern
     * gives isIs_times; renaming a field means renaming its getter and setter to match.
     */
    public boolean isIs_rcv() {
        return is_rcv;
    }

    public boolean isIs_times() {
        return is_times;
    }

    public boolean isTimes_done() {
        return times_done;
    }

    public void setAward_id(String award_id) {
        this.award_id = award_id;
    }

    public void setAward_num(int award_num) {
        this.award_num = award_num;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setIs_rcv(boolean is_rcv) {
        this.is_rcv = is_rcv;
    }

    public void setIs_times(boolean is_times) {
        this.is_times = is_times;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setTimes_done(boolean times_done) {
        this.times_done = times_done;
    }

    public void setTimes_num(int times_num) {
        this.times_num = times_num;
    }

    public void setToday_income(int today_income) {
        this.today_income = today_income;
    }
}
