/*
 * Holds the money movements of one financing order, each with a direction flag, an amount and a
 * date, all kept as strings.
 */
package com.welderia.bizshop.entity;

import java.util.List;

/**
 * Transfers of one financing order.
 */
public class FinancingTradeListEntity {
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /**
     * Direction is a string comparison: only exactly "+" is money in, so null, "-" or any other
     * text counts as money out.
     */
    public static class ContentEntity {
        /**
         * "+" money in, anything else money out.
         */
        private String type;
        private String amount;
        private String date;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
