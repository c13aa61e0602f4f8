/*
 * Holds a list of Strings and a total_items count; only items has a getter.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class OrderLogEntity {
    // 快递流程
    public int total_items;
    public ArrayList<String> items;

    public ArrayList<String> getItems() {
        return items;
    }
}
