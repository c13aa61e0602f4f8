/*
 * Holds two int counters, a signed flag and a list of SignLogEntity entries; getSignLog returns
 * that list itself, not a copy.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class SignInLogEntity {
    public int con_sign;
    public int tor_num;
    public boolean signed;
    public ArrayList<SignLogEntity> sign_log;

    public int getConSign() {
        return con_sign;
    }

    public ArrayList<SignLogEntity> getSignLog() {
        return sign_log;
    }

    public int getTorNum() {
        return tor_num;
    }

    public boolean getSigned() {
        return signed;
    }
}
