/*
 * Holds one wallet asset: a currency id, the amount as text and the nested CurrencyEntity. It is
 * Parcelable so it can be passed between screens. The nested currency is written with
 * writeParcelable and read with CurrencyEntity's class loader, so CurrencyEntity keeps its own
 * field order.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail of one asset of the wallet.
 */
public class CurrencyDetailEntity implements Parcelable {
    private int currency_id;
    private String amount;
    private CurrencyEntity currency;

    public int getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(int currency_id) {
        this.currency_id = currency_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    public CurrencyDetailEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go out as int, string and parcelable; the constructor reads the same three in
        // that order.
        dest.writeInt(this.currency_id);
        dest.writeString(this.amount);
        dest.writeParcelable(this.currency, flags);
    }

    protected CurrencyDetailEntity(Parcel in) {
        this.currency_id = in.readInt();
        this.amount = in.readString();
        // Returns null when a null currency was written.
        this.currency = in.readParcelable(CurrencyEntity.class.getClassLoader());
    }

    /**
     * Android finds this field by name when rebuilding a CurrencyDetailEntity from a parcel.
     */
    public static final Creator<CurrencyDetailEntity> CREATOR = new Creator<CurrencyDetailEntity>() {
        @Override
        public CurrencyDetailEntity createFromParcel(Parcel source) {
            return new CurrencyDetailEntity(source);
        }

        @Override
        public CurrencyDetailEntity[] newArray(int size) {
            return new CurrencyDetailEntity[size];
        }
    };
}
