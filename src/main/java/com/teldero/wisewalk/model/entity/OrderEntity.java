/*
 * Wraps a single String sn with a getter.
 */
package com.teldero.wisewalk.model.entity;

public class OrderEntity {
    // 此处 sn 是订单ID
    public String sn;

    public String getSn() {
        return sn;
    }

}
