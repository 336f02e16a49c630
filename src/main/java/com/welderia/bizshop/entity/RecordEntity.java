/*
 * Holds one transfer record of an asset: its id, creation time, direction, string amount and
 * status code, the currency, and chain extras typed as TradeDetailEntity.RestEntity.
 */
package com.welderia.bizshop.entity;

/**
 * One row of an asset's transfer records.
 */
public class RecordEntity {
    private int id;
    private String created_at;
    /**
     * 1 receive, 2 send.
     */
    private int type;
    private String amount;
    /**
     * 0 pending, 1 in progress, 2 confirming, 3 done, 4 failed.
     */
    private int status;
    private CurrencyEntity currency;
    /**
     * Shares its type with TradeDetailEntity's rest field, so both hold the same set of extra
     * fields.
     */
    private TradeDetailEntity.RestEntity rest;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * A fresh record reads status 0, which the status comment counts as pending, and type 0, which
     * is neither receive nor send.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    public TradeDetailEntity.RestEntity getRest() {
        return rest;
    }

    public void setRest(TradeDetailEntity.RestEntity rest) {
        this.rest = rest;
    }
}
