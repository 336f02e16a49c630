/*
 * Carries the detail of one financing plan and implements Parcelable, so it can be passed between
 * Android components in an Intent or Bundle. writeToParcel and the Parcel constructor must handle
 * the same fields in exactly the same order and with matching types. The nested
 * CurrencyAmountEntity is written with writeParcelable and read back through its own CREATOR. A
 * new field has to be added to both lists at the same position.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Detail of a financing plan.
 */
public class BiPlanDetailEntity implements Parcelable {
    private int id;
    private String title;
    private double yield;
    /**
     * 1 low, 2 middle, 3 high.
     */
    private int risk;
    /**
     * Term in days.
     */
    private int end;
    /**
     * Smallest amount that can be bought.
     */
    private String lowhest;
    private String currency;
    private String buy_string;
    private String start_string;
    private String end_string;
    /**
     * Both lists are parcelled with writeStringList and come back as ArrayList; a null list is
     * written as -1 and read back as null.
     */
    private List<String> regulation;
    private List<String> bright_spot;
    /**
     * Kept as text, like the other amounts in the entity classes.
     */
    private String surplus_amount;
    private int status;
    private int vip;
    /**
     * May be null: writeParcelable writes a null marker, and readParcelable returns null for it.
     */
    private CurrencyAmountEntity currency_amount;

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

    public int getRisk() {
        return risk;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getLowhest() {
        return lowhest;
    }

    public void setLowhest(String lowhest) {
        this.lowhest = lowhest;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBuy_string() {
        return buy_string;
    }

    public void setBuy_string(String buy_string) {
        this.buy_string = buy_string;
    }

    public String getStart_string() {
        return start_string;
    }

    public void setStart_string(String start_string) {
        this.start_string = start_string;
    }

    public String getEnd_string() {
        return end_string;
    }

    public void setEnd_string(String end_string) {
        this.end_string = end_string;
    }

    public List<String> getRegulation() {
        return regulation;
    }

    public void setRegulation(List<String> regulation) {
        this.regulation = regulation;
    }

    public List<String> getBright_spot() {
        return bright_spot;
    }

    public void setBright_spot(List<String> bright_spot) {
        this.bright_spot = bright_spot;
    }

    public String getSurplus_amount() {
        return surplus_amount;
    }

    public void setSurplus_amount(String surplus_amount) {
        this.surplus_amount = surplus_amount;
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

    public CurrencyAmountEntity getCurrency_amount() {
        return currency_amount;
    }

    public void setCurrency_amount(CurrencyAmountEntity currency_amount) {
        this.currency_amount = currency_amount;
    }

    /**
     * The user's balance in the plan's currency.
     */
    public static class CurrencyAmountEntity implements Parcelable {
        /**
         * The only field, so the nested parcel holds a single string.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public CurrencyAmountEntity() {
        }

        @Override
        public int describeContents() {
            // 0 because the object holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.amount);
        }

        /**
         * Reads the single string that writeToParcel wrote.
         */
        protected CurrencyAmountEntity(Parcel in) {
            this.amount = in.readString();
        }

        /**
         * Android looks up this field by name to rebuild the object, so it must stay public static
         * final and be named CREATOR.
         */
        public static final Creator<CurrencyAmountEntity> CREATOR = new Creator<CurrencyAmountEntity>() {
            @Override
            public CurrencyAmountEntity createFromParcel(Parcel source) {
                return new CurrencyAmountEntity(source);
            }

            @Override
            public CurrencyAmountEntity[] newArray(int size) {
                return new CurrencyAmountEntity[size];
            }
        };
    }

    /**
     * Creates an empty instance for setters to fill; the Parcel constructor is only for rebuilding
     * from a parcel.
     */
    public BiPlanDetailEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, title, yield, risk, end, lowhest, currency, buy_string, start_string,
        // end_string, the two lists, surplus_amount, status, vip, currency_amount; the constructor
        // below must read the same sequence.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeDouble(this.yield);
        dest.writeInt(this.risk);
        dest.writeInt(this.end);
        dest.writeString(this.lowhest);
        dest.writeString(this.currency);
        dest.writeString(this.buy_string);
        dest.writeString(this.start_string);
        dest.writeString(this.end_string);
        dest.writeStringList(this.regulation);
        dest.writeStringList(this.bright_spot);
        dest.writeString(this.surplus_amount);
        dest.writeInt(this.status);
        dest.writeInt(this.vip);
        // flags is passed on, so the nested object is written under the same flags.
        dest.writeParcelable(this.currency_amount, flags);
    }

    /**
     * A mismatch with writeToParcel does not always throw; values can simply land in the wrong
     * fields.
     */
    protected BiPlanDetailEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.yield = in.readDouble();
        this.risk = in.readInt();
        this.end = in.readInt();
        this.lowhest = in.readString();
        this.currency = in.readString();
        this.buy_string = in.readString();
        this.start_string = in.readString();
        this.end_string = in.readString();
        this.regulation = in.createStringArrayList();
        this.bright_spot = in.createStringArrayList();
        this.surplus_amount = in.readString();
        this.status = in.readInt();
        this.vip = in.readInt();
        // The class loader is passed so readParcelable can find CurrencyAmountEntity's CREATOR.
        this.currency_amount = in.readParcelable(CurrencyAmountEntity.class.getClassLoader());
    }

    public static final Creator<BiPlanDetailEntity> CREATOR = new Creator<BiPlanDetailEntity>() {
        @Override
        public BiPlanDetailEntity createFromParcel(Parcel source) {
            return new BiPlanDetailEntity(source);
        }

        @Override
        public BiPlanDetailEntity[] newArray(int size) {
            // Used by Parcel to allocate arrays of this type.
            return new BiPlanDetailEntity[size];
        }
    };
}
