/*
 * Holds a list of financing plans, each with its headline figures, labels and the nested
 * CurrencyEntity of the plan's currency. Unlike BiPlanDetailEntity, these classes are not
 * Parcelable, so they are not placed in an Intent as they are.
 */
package com.welderia.bizshop.entity;

import java.util.List;

/**
 * A list of financing plans.
 */
public class FinancingEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * status and vip are plain ints compared with fixed codes: status 2 is sold out and vip 1 is
     * members only. No other values are named here.
     */
    public static class DataEntity {
        private int id;
        private String title;
        private double yield;
        /**
         * 2 sold out.
         */
        private int status;
        /**
         * 1 for VIP members only.
         */
        private int vip;
        private List<String> label;
        /**
         * The full CurrencyEntity type, so the same getters work here as on the wallet assets.
         */
        private CurrencyEntity currency_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getYield() {
            return yield;
        }

        public void setYield(double yield) {
            this.yield = yield;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public CurrencyEntity getCurrency_info() {
            return currency_info;
        }

        public void setCurrency_info(CurrencyEntity currency_info) {
            this.currency_info = currency_info;
        }
    }
}
