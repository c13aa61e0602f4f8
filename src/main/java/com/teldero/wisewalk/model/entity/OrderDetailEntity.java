/*
 * Holds one order: a status and status text, an amount, express name, number and type, a quantity,
 * an id, a product, a title and a delivery address. Fields are declared both above and below the
 * methods, and status and status_text are the only ones with setters.
 */
package com.teldero.wisewalk.model.entity;

public class OrderDetailEntity {
    // 用户订单，product 是商品 ； num 兑换数量 ； order_id 订单id ； amount 费用 ；
    // express_sn 快递单号 ； express_name 快递名称 ； status 订单状态 ；status_text 订单状态描述; express_type 快递方式
    public String status;
    public String status_text;
    public int amount;

    public int getAmount() {
        return amount;
    }

    public String getExpressName() {
        return express_name;
    }

    public String getExpressSn() {
        return express_sn;
    }

    public String getExpressType() {
        return express_type;
    }

    public int getNum() {
        return num;
    }

    /**
     * order_id is an int here, while OrderEntity carries its identifier as the String sn.
     */
    public int getOrderId() {
        return order_id;
    }

    public ProductEntity getProduct() {
        return product;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return status_text;
    }

    /**
     * status and status_text are set separately, so updating one leaves the other unchanged; set
     * both so they keep describing the same state.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String status_text) {
        this.status_text = status_text;
    }

    public String express_name;
    public String express_sn;
    public String express_type;
    public int num;
    public int order_id;
    /**
     * product and address are object references that may be null; their getters return them
     * without checks.
     */
    public ProductEntity product;

    public String title;

    public String getTitle() {
        return title;
    }

    public AddrEntity address;

    public AddrEntity getAddress() {
        return address;
    }
}
