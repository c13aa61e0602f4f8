/*
 * One page of OrderDetailEntity items with total_pages and total_items; only items and total_pages
 * have getters, and neither total is computed from the list.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class OrderListEntity {
    // 用户订单 total_pages 总页数
    public int total_pages;
    public ArrayList<OrderDetailEntity> items;
    public int total_items;

    public ArrayList<OrderDetailEntity> getItems() {
        return items;
    }

    public int getTotalPages() {
        return total_pages;
    }

    // items items中有一个OrderDetailEntity成员的ArrayList

}
