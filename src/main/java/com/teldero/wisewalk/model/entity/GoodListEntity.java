/*
 * One page of goods with total_pages and total_items, plus four fields for a rebate entry: a
 * status flag, a title, an icon URL and a URL. total_items has no getter.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class GoodListEntity {
    public int total_pages;
    public int total_items;
    public boolean exchange_rebate_status;
    public String exchange_rebate_title;
    public String exchange_rebate_icon_url;
    public String exchange_rebate_url;
    /**
     * The list length is not checked against total_items or total_pages, so an empty or null list
     * can sit beside non-zero totals.
     */
    public ArrayList<GoodEntity> items;

    public boolean isExchangeRebateStatus() {
        return exchange_rebate_status;
    }

    public String getExchangeRebateIconUrl() {
        return exchange_rebate_icon_url;
    }

    public String getExchangeRebateTitle() {
        return exchange_rebate_title;
    }

    public String getExchangeRebateUrl() {
        return exchange_rebate_url;
    }

    public ArrayList<GoodEntity> getItems() {
        return items;
    }

    public int getTotalPages() {
        return total_pages;
    }

    // items items中有一个GoodEntity成员的ArrayList

}
