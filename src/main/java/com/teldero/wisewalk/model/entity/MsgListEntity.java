package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

/**
 * Holds a list of messages with total_items and total_pages; total_items has no getter, and
 * neither total is computed from the list.
 */
public class MsgListEntity {
    // 公告列表 total_pages 总页数 ,items 公告数组
    public ArrayList<MsgEntity> items;
    public int total_items;
    public int total_pages;

    public ArrayList<MsgEntity> getItems() {
        return items;
    }

    public int getTotalPages() {
        return total_pages;
    }

}
