/*
 * Holds an int id and a boolean status; only id has a getter.
 */
package com.teldero.wisewalk.model.entity;

public class AddAddrEntity {
    public int id;
    public boolean status;

    public int getId() {
        return id;
    }
}
