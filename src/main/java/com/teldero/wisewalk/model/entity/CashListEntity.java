/*
 * Bundles a user summary, an int balance and a list of cash options; this balance is a separate
 * field from the user's balance, and nothing here keeps the two equal.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class CashListEntity {
    public CashUserEntity user;
    public int balance;
    public ArrayList<CashEntity> items;

    public int getBalance() {
        return balance;
    }

    public ArrayList<CashEntity> getItems() {
        return items;
    }

    public CashUserEntity getUser() {
        return user;
    }

}
