/*
 * Holds an int target and an exchanged flag, each returned as stored.
 */
package com.teldero.wisewalk.model.entity;

public class UserStepExchangeEntity {
    public int target;
    public boolean exchanged;

    public int getTarget() {
        return target;
    }

    public boolean getExchanged() {
        return exchanged;
    }
}
