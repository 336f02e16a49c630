/*
 * Pairs an origin label with a string id for the profit history filter; the id is kept as text,
 * not as a number.
 */
package com.welderia.bizshop.entity;

/**
 * Origin filter of the profit history. Made on the device.
 */
public class ProfitOriginEntity {
    private String origin;
    private String id;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
