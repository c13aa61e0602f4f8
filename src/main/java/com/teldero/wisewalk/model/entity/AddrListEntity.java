/*
 * Pairs one default address with a list of addresses; neither getter null-checks, so callers get
 * the list object itself or null.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class AddrListEntity {

    public AddrEntity default_addr;

    public AddrEntity getDefaultAddr() {
        return default_addr;
    }


    public ArrayList<AddrEntity> items;

    public ArrayList<AddrEntity> getItems() {
        return items;
    }
}
