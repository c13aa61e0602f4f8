/*
 * Carries a list of addresses and a separate total; total_items has no getter and is not computed
 * from items.size().
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

/**
 * 获取地址列表响应 属性
 */
public class AddrsListEntity {

    // items 所有地址数组，是有一个AddrEntity元素的数组

    public ArrayList<AddrEntity> items;
    public int total_items;//地址的总数

    public ArrayList<AddrEntity> getItems() {
        return items;
    }
}
