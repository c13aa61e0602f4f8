/*
 * Wraps a single ProductEntity, which getProduct returns without a null check.
 */
package com.teldero.wisewalk.model.entity;

public class ProductDetailEntity {
    public ProductEntity product;

    public ProductEntity getProduct() {
        return product;
    }

}
