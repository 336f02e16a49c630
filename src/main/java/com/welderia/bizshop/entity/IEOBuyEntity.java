/*
 * Holds a single integer order id, set and read through plain accessors.
 */
package com.welderia.bizshop.entity;

public class IEOBuyEntity {
    private int ordersId;

    public int getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(int ordersId) {
        this.ordersId = ordersId;
    }
}
