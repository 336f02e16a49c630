/*
 * One wallet asset as listed on the home page: its id, the amount as a string and the nested
 * currency.
 */
package com.welderia.bizshop.entity;

/**
 * One asset of the user's wallet.
 */
public class HomeListEntity {
    /**
     * Asset id, sent back to ask for the asset's detail.
     */
    private int id;
    /**
     * Text rather than a number; callers parse it when they need arithmetic, as with
     * CurrencyEntity.fee.
     */
    private String amount;
    private CurrencyEntity currency;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }
}
