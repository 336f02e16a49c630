/*
 * Holds one currency's share of the wallet total as a whole percent, together with a length figure
 * for its label; plain fields with no logic.
 */
package com.welderia.bizshop.entity;

/**
 * Share of one currency in the wallet's total, and the length of its label. Made on the device.
 */
public class AllotEntity {
    private String currency;
    /**
     * A whole number; nothing here checks its range.
     */
    private int percent;
    private int length;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
