/*
 * Holds the fee of a transfer as a string and the currency it is charged in; readers must expect a
 * null fee currency.
 */
package com.welderia.bizshop.entity;

/**
 * Fee of a transfer to an address.
 */
public class SendFeeEntity {
    private String fee;
    /**
     * null for an address of this server (no fee).
     */
    private CurrencyEntity fee_currency;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public CurrencyEntity getFee_currency() {
        return fee_currency;
    }

    public void setFee_currency(CurrencyEntity fee_currency) {
        this.fee_currency = fee_currency;
    }
}
