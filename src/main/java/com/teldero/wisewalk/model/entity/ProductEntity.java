package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

/**
 * Holds one product: an id, title, image URL and picture list, String prices, int counts, stock
 * and an exchangeable flag. price, express_price and express_discount are Strings, while amount,
 * exchange_num and stock are ints.
 */
public class ProductEntity {
    public String id;
    /**
     * exchangeable and stock are separate fields; the class does not set exchangeable to false
     * when stock is 0.
     */
    public boolean exchangeable;
    public String title;
    public String img_url;// 商品图片
    public String price;// 原价
    /**
     * May be null; getPics returns this same list object, so changes made through it show up in
     * this entity.
     */
    public ArrayList<String> pics;
    public String express_price;
    public String express_discount;
    public int exchange_num;// 兑换人数
    public int amount;

    public int getAmount() {
        return amount;
    }

    public int getExchangeNum() {
        return exchange_num;
    }

    public String getExpressDiscount() {
        return express_discount;
    }

    public String getExpressPrice() {
        return express_price;
    }

    public String getImgUrl() {
        return img_url;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExchangeable() {
        return exchangeable;
    }


    public int stock;

    public int getStock() {
        return stock;
    }
}
