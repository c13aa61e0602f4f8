/*
 * Pairs an int amount with a String price; neither value is derived from the other.
 */
package com.teldero.wisewalk.model.entity;

public class ExpressDebateEntity {
    // 快递费用 price 费用文本 ； amount 报价
    public int amount;
    public String price;

    public int getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }
}
