/*
 * Holds a deposit address with its chain code, an optional memo and the full currency. It
 * implements Parcelable so it can be put into a Parcel and rebuilt in the same field order.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deposit address of a currency.
 */
public class ReceiveEntity implements Parcelable {
    private String chain_code;
    private String address;
    /**
     * Memo of chains that need one; may be empty.
     */
    private String address_tag;
    /**
     * A nested Parcelable written after the three strings; a null currency is written and read
     * back as null.
     */
    private CurrencyEntity currency;

    public String getChain_code() {
        return chain_code;
    }

    public void setChain_code(String chain_code) {
        this.chain_code = chain_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_tag() {
        return address_tag;
    }

    public void setAddress_tag(String address_tag) {
        this.address_tag = address_tag;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    public ReceiveEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: chain_code, address, address_tag, then currency with its class name. The Parcel
        // constructor must keep this order, or the address would be read into the wrong field.
        dest.writeString(this.chain_code);
        dest.writeString(this.address);
        dest.writeString(this.address_tag);
        dest.writeParcelable(this.currency, flags);
    }

    protected ReceiveEntity(Parcel in) {
        this.chain_code = in.readString();
        this.address = in.readString();
        this.address_tag = in.readString();
        // readParcelable needs CurrencyEntity's class loader to locate that type's CREATOR.
        this.currency = in.readParcelable(CurrencyEntity.class.getClassLoader());
    }

    public static final Creator<ReceiveEntity> CREATOR = new Creator<ReceiveEntity>() {
        @Override
        public ReceiveEntity createFromParcel(Parcel source) {
            return new ReceiveEntity(source);
        }

        @Override
        public ReceiveEntity[] newArray(int size) {
            return new ReceiveEntity[size];
        }
    };
}
