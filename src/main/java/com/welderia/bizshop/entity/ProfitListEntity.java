/*
 * Holds one page of profit rows, each with a type, a profit string, a currency string and a
 * creation time; nothing here pages or sums the rows.
 */
package com.welderia.bizshop.entity;

import java.util.List;

/**
 * A page of financing profits.
 */
public class ProfitListEntity {
    /**
     * Null until set, so callers must handle a missing list as well as an empty one.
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
         * 1 is shown with "+".
         */
        private int type;
        private String profit;
        private String currency;
        private String created_at;

        /**
         * A fresh row reads type 0, which is not 1, so it is shown without the plus sign.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
