/*
 * Holds one int balance in a public field with no accessor.
 */
package com.teldero.wisewalk.model.entity;

public class WalletEntity {
    public int balance;
}
