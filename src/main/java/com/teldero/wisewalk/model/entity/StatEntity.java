/*
 * Holds a date string, a step count, three flags and a WalletEntity. Every field except wallet has
 * a getter, so the balance is reached through the public wallet field.
 */
package com.teldero.wisewalk.model.entity;

public class StatEntity {
    public String current_date;
    public int current_step;
    public boolean has_new_msg;
    public boolean notice_enable;
    public boolean op_award_enable_status;
    public WalletEntity wallet;

    public String getCurrentDate() {
        return current_date;
    }

    public int getCurrentStep() {
        return current_step;
    }

    public boolean getHasNewMsg() {
        return has_new_msg;
    }

    public boolean getNoticeEnable() {
        return notice_enable;
    }

    public boolean getOpAwardEnableStatus() {
        return op_award_enable_status;
    }
}
