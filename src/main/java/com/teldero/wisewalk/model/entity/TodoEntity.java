package com.teldero.wisewalk.model.entity;

public class TodoEntity {
    /**
     * items is one object grouping several lists, not a list itself.
     */
    public TodoListEntity items;
    public int total_items;
    public int total_pages;

    public TodoListEntity getItems() {
        return items;
    }
}
