/*
 * Groups an address list, an order, payment options, a product and an express fee entry, plus the
 * payment_required and show_tag flags; each nested object is returned as stored.
 */
package com.teldero.wisewalk.model.entity;

public class OrderPlaceEntity {
    public boolean payment_required;
    public AddrListEntity addr;
    public OrderEntity order;
    /**
     * payments has no getter, so code reads the field directly.
     */
    public PayMentsEntity payments;
    public ProductEntity product;
    public ExpressDebateEntity express_debate;

    public AddrListEntity getAddr() {
        return addr;
    }

    public ExpressDebateEntity getExpressDebate() {
        return express_debate;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public ProductEntity getProduct() {
        return product;
    }

    public boolean isPaymentRequired() {
        return payment_required;
    }

    public boolean show_tag;

    public boolean isShowTag() {
        return show_tag;
    }
}
