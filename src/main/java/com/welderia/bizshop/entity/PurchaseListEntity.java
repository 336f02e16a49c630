/*
 * Holds one page of the user's IEO orders. Each row pairs the order's own amounts with an embedded
 * IEOListEntity.DataEntity. Every amount is a string with a currency string beside it, so sums
 * across rows need parsing and matching currencies.
 */
package com.welderia.bizshop.entity;

import java.util.List;

/**
 * A page of the user's IEO orders.
 */
public class PurchaseListEntity {
    /**
     * Null until set, like the other list wrappers, so callers must handle a null page.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Reuses the row type of IEOListEntity instead of a copy, so a change to that type also
         * changes what this row holds.
         */
        private IEOListEntity.DataEntity ieos_info;
        /**
         * Each amount is a string and each currency is a separate string; nothing here ties an
         * amount to its currency.
         */
        private String purchase_amount;
        private String purchase_currency;
        private String exchange_amount;
        private String ieo_currency;
        /**
         * winning_amount and refund_amount are separate strings; nothing here checks how they
         * relate to the purchase amount.
         */
        private String winning_amount;
        private String refund_amount;

        public IEOListEntity.DataEntity getIeos_info() {
            return ieos_info;
        }

        public void setIeos_info(IEOListEntity.DataEntity ieos_info) {
            this.ieos_info = ieos_info;
        }

        public String getPurchase_amount() {
            return purchase_amount;
        }

        public void setPurchase_amount(String purchase_amount) {
            this.purchase_amount = purchase_amount;
        }

        public String getPurchase_currency() {
            return purchase_currency;
        }

        public void setPurchase_currency(String purchase_currency) {
            this.purchase_currency = purchase_currency;
        }

        public String getExchange_amount() {
            return exchange_amount;
        }

        public void setExchange_amount(String exchange_amount) {
            this.exchange_amount = exchange_amount;
        }

        public String getIeo_currency() {
            return ieo_currency;
        }

        public void setIeo_currency(String ieo_currency) {
            this.ieo_currency = ieo_currency;
        }

        public String getWinning_amount() {
            return winning_amount;
        }

        public void setWinning_amount(String winning_amount) {
            this.winning_amount = winning_amount;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }
    }
}
