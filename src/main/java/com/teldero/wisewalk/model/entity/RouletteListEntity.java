/*
 * One page of RouletteEntity items with total_items, total_pages and two counters, available_times
 * and left_times; total_pages has no getter.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class RouletteListEntity {
    public int total_items;
    public int total_pages;
    public int available_times;// 可用次数
    /**
     * A separate field, not computed from available_times, so nothing here keeps left_times at or
     * below available_times.
     */
    public int left_times;// 剩余次数
    public ArrayList<RouletteEntity> items;

    public RouletteListEntity() {
    }

    public int getAvailableTimes() {
        return available_times;
    }

    public ArrayList<RouletteEntity> getItems() {
        return items;
    }

    public int getLeftTimes() {
        return left_times;
    }

    public int getTotalItems() {
        return total_items;
    }

}
