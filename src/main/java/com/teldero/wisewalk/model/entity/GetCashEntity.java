/*
 * Holds a status flag, a balance and a message; only balance has a getter.
 */
package com.teldero.wisewalk.model.entity;

public class GetCashEntity {
    public boolean status;
    public int balance;
    public String message;

    public GetCashEntity() {
    }

    public int getBalance() {
        return balance;
    }

}
