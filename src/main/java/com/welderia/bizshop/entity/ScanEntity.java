/*
 * Holds an address, amount and tag read from a scanned code, all as strings. It implements
 * Parcelable so they can be carried in a Parcel in a fixed order.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transfer target read from a scanned code. Made on the device.
 */
public class ScanEntity implements Parcelable {
    private String address;
    /**
     * Kept as text and not parsed or checked here; it is null until set.
     */
    private String amount;
    private String tag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ScanEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: address, amount, tag. All three are strings, so a swapped read in the Parcel
        // constructor would still compile and silently exchange their values.
        dest.writeString(this.address);
        dest.writeString(this.amount);
        dest.writeString(this.tag);
    }

    protected ScanEntity(Parcel in) {
        this.address = in.readString();
        this.amount = in.readString();
        this.tag = in.readString();
    }

    public static final Creator<ScanEntity> CREATOR = new Creator<ScanEntity>() {
        @Override
        public ScanEntity createFromParcel(Parcel source) {
            return new ScanEntity(source);
        }

        @Override
        public ScanEntity[] newArray(int size) {
            return new ScanEntity[size];
        }
    };
}
