/*
 * Holds the totals of the user's financing orders as strings, plus the list of orders. Only the
 * order type DataEntity and its nested CurrencyPlanEntity implement Parcelable, so a single order
 * can be put into a Parcel but the wrapper with its totals cannot. An order writes its scalar
 * fields first and then nests currency_info and currency_plan as separate Parcelables. Reading
 * must follow exactly the same order.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's financing orders and their totals.
 */
public class MyFinancingEntity {
    /**
     * Totals are strings, so they keep the digits they were given and must be parsed before any
     * arithmetic.
     */
    private String total_amount_btc;
    private String total_amount_usd;
    private String total_profit_btc;
    private String total_profit_usd;
    /**
     * Null until set; a caller iterating the orders must handle a null list as well as an empty
     * one.
     */
    private List<DataEntity> data;

    public String getTotal_amount_btc() {
        return total_amount_btc;
    }

    public void setTotal_amount_btc(String total_amount_btc) {
        this.total_amount_btc = total_amount_btc;
    }

    public String getTotal_amount_usd() {
        return total_amount_usd;
    }

    public void setTotal_amount_usd(String total_amount_usd) {
        this.total_amount_usd = total_amount_usd;
    }

    public String getTotal_profit_btc() {
        return total_profit_btc;
    }

    public void setTotal_profit_btc(String total_profit_btc) {
        this.total_profit_btc = total_profit_btc;
    }

    public String getTotal_profit_usd() {
        return total_profit_usd;
    }

    public void setTotal_profit_usd(String total_profit_usd) {
        this.total_profit_usd = total_profit_usd;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One financing order of the user.
     */
    public static class DataEntity implements Parcelable {
        /**
         * Order id.
         */
        private int id;
        /**
         * amount and profit are strings, and currency is a plain string stored beside the full
         * currency_info object; the two are set independently, so nothing here keeps them in
         * agreement.
         */
        private String amount;
        private String profit;
        private String currency;
        private CurrencyEntity currency_info;
        private CurrencyPlanEntity currency_plan;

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

        public CurrencyEntity getCurrency_info() {
            return currency_info;
        }

        public void setCurrency_info(CurrencyEntity currency_info) {
            this.currency_info = currency_info;
        }

        public CurrencyPlanEntity getCurrency_plan() {
            return currency_plan;
        }

        public void setCurrency_plan(CurrencyPlanEntity currency_plan) {
            this.currency_plan = currency_plan;
        }

        /**
         * Terms of the plan behind an order; it is written inside DataEntity's Parcel, so it
         * implements Parcelable itself.
         */
        public static class CurrencyPlanEntity implements Parcelable {
            private String title;
            private String end_string;
            /**
             * A primitive double, so a plan built without a yield reads 0.0.
             */
            private double yield;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getEnd_string() {
                return end_string;
            }

            public void setEnd_string(String end_string) {
                this.end_string = end_string;
            }

            public double getYield() {
                return yield;
            }

            public void setYield(double yield) {
                this.yield = yield;
            }

            /**
             * Public no-argument constructor for building a plan directly; the protected Parcel
             * constructor is the one CREATOR uses.
             */
            public CurrencyPlanEntity() {
            }

            @Override
            public int describeContents() {
                // 0 means the object holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the Parcel layout: title, end_string, yield. The Parcel
                // constructor must read in the same order because a Parcel stores no field names.
                dest.writeString(this.title);
                dest.writeString(this.end_string);
                dest.writeDouble(this.yield);
            }

            protected CurrencyPlanEntity(Parcel in) {
                // Reads in the order writeToParcel wrote; swapping the two readString calls would
                // silently exchange title and end_string.
                this.title = in.readString();
                this.end_string = in.readString();
                this.yield = in.readDouble();
            }

            /**
             * readParcelable in DataEntity uses this to rebuild a plan from a Parcel.
             */
            public static final Creator<CurrencyPlanEntity> CREATOR = new Creator<CurrencyPlanEntity>() {
                @Override
                public CurrencyPlanEntity createFromParcel(Parcel source) {
                    return new CurrencyPlanEntity(source);
                }

                @Override
                public CurrencyPlanEntity[] newArray(int size) {
                    return new CurrencyPlanEntity[size];
                }
            };
        }

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Layout: id, amount, profit and currency, then currency_info and currency_plan as
            // nested Parcelables. Each nested object is preceded by its class name, so a null one
            // is written and read back as null.
            dest.writeInt(this.id);
            dest.writeString(this.amount);
            dest.writeString(this.profit);
            dest.writeString(this.currency);
            dest.writeParcelable(this.currency_info, flags);
            dest.writeParcelable(this.currency_plan, flags);
        }

        protected DataEntity(Parcel in) {
            this.id = in.readInt();
            this.amount = in.readString();
            this.profit = in.readString();
            this.currency = in.readString();
            // readParcelable needs the class loader of each nested type to find its CREATOR; the
            // read order matches writeToParcel.
            this.currency_info = in.readParcelable(CurrencyEntity.class.getClassLoader());
            this.currency_plan = in.readParcelable(CurrencyPlanEntity.class.getClassLoader());
        }

        /**
         * Rebuilds an order from a Parcel, and newArray makes typed arrays of orders.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
