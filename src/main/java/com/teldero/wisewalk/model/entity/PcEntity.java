/*
 * Holds one status String with a no-arg constructor and a getter.
 */
package com.teldero.wisewalk.model.entity;

public class PcEntity {
    public String status;

    public PcEntity() {
    }

    public String getStatus() {
        return status;
    }

}
