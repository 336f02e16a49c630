/*
 * Holds the full detail of one transfer: direction and status codes, a string amount and time, the
 * transaction id and explorer text, sender and receiver address lists, the currency, and a nested
 * RestEntity of chain extras. Both the outer object and RestEntity implement Parcelable, so a
 * detail can be put into a Parcel. The outer write nests currency and rest as separate Parcelables
 * after the lists. The Parcel constructor must read every value in that same order.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Detail of one transfer.
 */
public class TradeDetailEntity implements Parcelable {
    /**
     * type and status are plain ints with no range check here; a fresh object reads 0 for both.
     */
    private int type;
    private String amount;
    private int status;
    private String created_at;
    private String tx_id;
    private String tx_explorer;
    /**
     * Address lists; a null list is written and read back as null, while a non-null list comes
     * back as a new ArrayList.
     */
    private List<String> from;
    private List<String> to;
    private CurrencyEntity currency;
    private RestEntity rest;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public String getTx_explorer() {
        return tx_explorer;
    }

    public void setTx_explorer(String tx_explorer) {
        this.tx_explorer = tx_explorer;
    }

    public List<String> getFrom() {
        return from;
    }

    public void setFrom(List<String> from) {
        this.from = from;
    }

    public List<String> getTo() {
        return to;
    }

    public void setTo(List<String> to) {
        this.to = to;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    public RestEntity getRest() {
        return rest;
    }

    public void setRest(RestEntity rest) {
        this.rest = rest;
    }

    /**
     * Chain extras of a transfer, all strings, shared with RecordEntity; its Parcel layout is the
     * five strings in field order.
     */
    public static class RestEntity implements Parcelable {
        private String confirmation;
        private String tag;
        private String block;
        private String fee;
        /**
         * fee_unit is a plain string kept apart from fee, so a display must join the two.
         */
        private String fee_unit;

        public String getConfirmation() {
            return confirmation;
        }

        public void setConfirmation(String confirmation) {
            this.confirmation = confirmation;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getBlock() {
            return block;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFee_unit() {
            return fee_unit;
        }

        public void setFee_unit(String fee_unit) {
            this.fee_unit = fee_unit;
        }

        public RestEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order confirmation, tag, block, fee, fee_unit must match the RestEntity Parcel
            // constructor. All five are strings, so a misordered read would not fail; it would
            // only swap values.
            dest.writeString(this.confirmation);
            dest.writeString(this.tag);
            dest.writeString(this.block);
            dest.writeString(this.fee);
            dest.writeString(this.fee_unit);
        }

        protected RestEntity(Parcel in) {
            this.confirmation = in.readString();
            this.tag = in.readString();
            this.block = in.readString();
            this.fee = in.readString();
            this.fee_unit = in.readString();
        }

        public static final Creator<RestEntity> CREATOR = new Creator<RestEntity>() {
            @Override
            public RestEntity createFromParcel(Parcel source) {
                return new RestEntity(source);
            }

            @Override
            public RestEntity[] newArray(int size) {
                return new RestEntity[size];
            }
        };
    }

    public TradeDetailEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: type, amount, status, created_at, tx_id, tx_explorer, from, to, currency, rest.
        // Ints and strings alternate at the start, so a read in the wrong order would misread the
        // data rather than just swap values.
        dest.writeInt(this.type);
        dest.writeString(this.amount);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.tx_id);
        dest.writeString(this.tx_explorer);
        dest.writeStringList(this.from);
        dest.writeStringList(this.to);
        // The nested objects go last, each with its class name, and the flags are passed down
        // unchanged.
        dest.writeParcelable(this.currency, flags);
        dest.writeParcelable(this.rest, flags);
    }

    protected TradeDetailEntity(Parcel in) {
        this.type = in.readInt();
        this.amount = in.readString();
        this.status = in.readInt();
        this.created_at = in.readString();
        this.tx_id = in.readString();
        this.tx_explorer = in.readString();
        // createStringArrayList builds a new list from what writeStringList wrote, so the rebuilt
        // object never shares a list with the original.
        this.from = in.createStringArrayList();
        this.to = in.createStringArrayList();
        // Each readParcelable gets the loader of its own nested type so that the matching CREATOR
        // is found.
        this.currency = in.readParcelable(CurrencyEntity.class.getClassLoader());
        this.rest = in.readParcelable(RestEntity.class.getClassLoader());
    }

    /**
     * Rebuilds a detail from a Parcel and makes typed arrays of details.
     */
    public static final Creator<TradeDetailEntity> CREATOR = new Creator<TradeDetailEntity>() {
        @Override
        public TradeDetailEntity createFromParcel(Parcel source) {
            return new TradeDetailEntity(source);
        }

        @Override
        public TradeDetailEntity[] newArray(int size) {
            return new TradeDetailEntity[size];
        }
    };
}
