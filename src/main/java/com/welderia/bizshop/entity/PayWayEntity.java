/*
 * Describes one currency the membership can be paid with: its id, code, icon, a USD price, and
 * month and year counts with optional discounts. It implements Parcelable so a chosen option can
 * be put into a Parcel. The eight fields are written and read back in one fixed order.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A currency the membership can be paid with, and its prices.
 */
public class PayWayEntity implements Parcelable {
    private int id;
    private String code;
    private String icon;
    /**
     * The only numeric price; as a primitive double it is 0.0 when not given and may show binary
     * rounding when displayed.
     */
    private double price_usd;
    /**
     * The counts are strings and must be parsed before any arithmetic.
     */
    private String month_count;
    /**
     * Empty or not above 0 when there is no discount.
     */
    private String month_discount;
    private String year_count;
    private String year_discount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(double price_usd) {
        this.price_usd = price_usd;
    }

    public String getMonth_count() {
        return month_count;
    }

    public void setMonth_count(String month_count) {
        this.month_count = month_count;
    }

    public String getMonth_discount() {
        return month_discount;
    }

    public void setMonth_discount(String month_discount) {
        this.month_discount = month_discount;
    }

    public String getYear_count() {
        return year_count;
    }

    public void setYear_count(String year_count) {
        this.year_count = year_count;
    }

    public String getYear_discount() {
        return year_discount;
    }

    public void setYear_discount(String year_discount) {
        this.year_discount = year_discount;
    }

    public PayWayEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: id, code, icon, price_usd, month_count, month_discount, year_count,
        // year_discount. The Parcel constructor must read the same types in the same order,
        // because one mismatch shifts every later field.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.icon);
        dest.writeDouble(this.price_usd);
        dest.writeString(this.month_count);
        dest.writeString(this.month_discount);
        dest.writeString(this.year_count);
        dest.writeString(this.year_discount);
    }

    protected PayWayEntity(Parcel in) {
        // Mirrors writeToParcel exactly; readInt and readDouble must stay at the positions where
        // writeInt and writeDouble were called.
        this.id = in.readInt();
        this.code = in.readString();
        this.icon = in.readString();
        this.price_usd = in.readDouble();
        this.month_count = in.readString();
        this.month_discount = in.readString();
        this.year_count = in.readString();
        this.year_discount = in.readString();
    }

    /**
     * Rebuilds a PayWayEntity from a Parcel through the protected constructor.
     */
    public static final Creator<PayWayEntity> CREATOR = new Creator<PayWayEntity>() {
        @Override
        public PayWayEntity createFromParcel(Parcel source) {
            return new PayWayEntity(source);
        }

        @Override
        public PayWayEntity[] newArray(int size) {
            return new PayWayEntity[size];
        }
    };
}
