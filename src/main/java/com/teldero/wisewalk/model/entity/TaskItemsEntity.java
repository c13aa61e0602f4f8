/*
 * Holds a list of TargetEntity items with item and page totals; getTotalPages exposes the page
 * count, while total_items has no getter.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class TaskItemsEntity {
    public ArrayList<TargetEntity> items;
    public int total_items;
    public int total_pages;

    public ArrayList<TargetEntity> getItems() {
        return items;
    }

    public int getTotalPages() {
        return total_pages;
    }
}
