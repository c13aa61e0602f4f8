/*
 * Wraps a single boolean status, returned as stored by getStatus.
 */
package com.teldero.wisewalk.model.entity;

public class StatusEntity {

    public boolean status;

    public boolean getStatus() {
        return status;
    }
}
