/*
 * Holds a list of FriendEntity with page and item totals, as public fields only.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class InviteListEntity {

    public ArrayList<FriendEntity> items;// items 好友，是有一个FriendEntity元素的数组
    public int total_pages;
    public int total_items;
}
