/*
 * Holds one goods listing: an id, title, image URL, String price, int amount, exchange count and
 * link.
 */
package com.teldero.wisewalk.model.entity;

public class GoodEntity {
    public String id;
    public String title;
    public String img_url;// 商品图片
    /**
     * price is a String while amount is an int; they are separate fields, so neither is derived
     * from the other.
     */
    public String price;
    public int amount;
    public int exchange_num;// 兑换人数

    public int getAmount() {
        return amount;
    }

    public int getExchangeNum() {
        return exchange_num;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return img_url;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String link;

    public String getLink() {
        return link;
    }
}
