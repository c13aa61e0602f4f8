/*
 * Holds a list of TaskItemEntity with item and page totals; only the list has a getter.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class TaskEntity {
    public ArrayList<TaskItemEntity> items;
    public int total_items;
    public int total_pages;

    public ArrayList<TaskItemEntity> getItems() {
        return items;
    }
}
