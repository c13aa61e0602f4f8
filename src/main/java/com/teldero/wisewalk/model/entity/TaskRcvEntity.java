/*
 * Holds a status flag and the AwardEntity that getAward returns.
 */
package com.teldero.wisewalk.model.entity;

public class TaskRcvEntity {
    public boolean status;
    public AwardEntity award;

    public AwardEntity getAward() {
        return award;
    }
}
