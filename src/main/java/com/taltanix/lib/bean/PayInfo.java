/*
 * Sent as the JSON body of the create-order request, so its property names are the keys the server
 * receives.
 */
package com.taltanix.lib.bean;

/**
 * The game's pay json: which product, at what price.
 */
public class PayInfo {
    private String productId;
    private float price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
