/*
 * Holds a status flag and an int time_limit, exposed by getTimeLimit.
 */
package com.teldero.wisewalk.model.entity;

public class TaskApplyEntity {
    public boolean status;
    public int time_limit;

    public int getTimeLimit() {
        return time_limit;
    }
}
