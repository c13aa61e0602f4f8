/*
 * Holds a single WeixinEntity field and no methods.
 */
package com.teldero.wisewalk.model.entity;

public class PayMentsEntity {
    // payments 支持的付款方式
    public WeixinEntity weixin;
}
