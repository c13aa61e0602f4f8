/*
 * Generic over the payment type T, so getPayment returns whatever type the caller declared; it
 * also holds a payment_required flag and a status flag.
 */
package com.teldero.wisewalk.model.entity;

public class OrderPayEntity<T> {
    public T payment;
    public boolean payment_required;
    public boolean status;

    public T getPayment() {
        return payment;
    }

    public boolean isPaymentRequired() {
        return payment_required;
    }
}
