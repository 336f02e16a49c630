/*
 * Pairs a month label with a month count for the profit history filter; both are plain stored
 * values, and nothing checks that they agree.
 */
package com.welderia.bizshop.entity;

/**
 * Month filter of the profit history. Made on the device.
 */
public class ProfitMonthEntity {
    private String month;
    private int monthCount;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }
}
