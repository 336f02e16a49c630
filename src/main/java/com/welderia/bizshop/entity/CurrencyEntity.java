/*
 * Describes one currency: its codes and names, icons, whether the user has added it, a USD price,
 * a fee, a protocol and its financing plans. The other entities nest it whole. It implements
 * Parcelable with a fixed field order shared by writeToParcel and the Parcel constructor. The plan
 * list travels with writeTypedList and comes back through createTypedArrayList with
 * PlanEntity.CREATOR, so PlanEntity keeps its own two-field layout.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A currency. Also the type of the nested "currency" object of the asset, record, transfer and
 * find answers.
 */
public class CurrencyEntity implements Parcelable {
    private int id;
    private String code;
    private String name;
    private String name_cn;
    private String icon;
    private String icon_small;
    /**
     * 0 when the user has not added the currency, otherwise added.
     */
    private int show;
    /**
     * A double, unlike fee and the wallet amounts, which are strings.
     */
    private double price_usd;
    /**
     * Amounts are kept as strings; callers parse them.
     */
    private String fee;
    private String protocol;
    /**
     * May be null or empty; code that reads the first plan must check that one exists before
     * get(0).
     */
    private List<PlanEntity> plan;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon_small() {
        return icon_small;
    }

    public void setIcon_small(String icon_small) {
        this.icon_small = icon_small;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public double getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(double price_usd) {
        this.price_usd = price_usd;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public List<PlanEntity> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanEntity> plan) {
        this.plan = plan;
    }

    /**
     * Financing plan of the currency. The app reads the first one only.
     */
    public static class PlanEntity implements Parcelable {
        /**
         * Written before yield, and read back in that order.
         */
        private int id;
        /**
         * A fraction: 0.08 is 8%.
         */
        private double yield;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getYield() {
            return yield;
        }

        public void setYield(double yield) {
            this.yield = yield;
        }

        public PlanEntity() {
        }

        /**
         * 0 because a plan holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two values, int then double; the Parcel constructor reads them in the same order.
            dest.writeInt(this.id);
            dest.writeDouble(this.yield);
        }

        protected PlanEntity(Parcel in) {
            this.id = in.readInt();
            this.yield = in.readDouble();
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each plan.
         */
        public static final Creator<PlanEntity> CREATOR = new Creator<PlanEntity>() {
            @Override
            public PlanEntity createFromParcel(Parcel source) {
                return new PlanEntity(source);
            }

            @Override
            public PlanEntity[] newArray(int size) {
                return new PlanEntity[size];
            }
        };
    }

    /**
     * Creates an empty instance for setters to fill.
     */
    public CurrencyEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven values in a fixed order; the constructor below mirrors this order exactly.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.name_cn);
        dest.writeString(this.icon);
        dest.writeString(this.icon_small);
        dest.writeInt(this.show);
        dest.writeDouble(this.price_usd);
        dest.writeString(this.fee);
        dest.writeString(this.protocol);
        // writeTypedList writes the size, then each element, with no class names, so reading needs
        // the concrete CREATOR; a null list is written as -1 and comes back as null.
        dest.writeTypedList(this.plan);
    }

    protected CurrencyEntity(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        this.name_cn = in.readString();
        this.icon = in.readString();
        this.icon_small = in.readString();
        this.show = in.readInt();
        this.price_usd = in.readDouble();
        this.fee = in.readString();
        this.protocol = in.readString();
        // PlanEntity.CREATOR must be named here because writeTypedList stored no class name to
        // look it up by.
        this.plan = in.createTypedArrayList(PlanEntity.CREATOR);
    }

    /**
     * Android finds this field by name; CurrencyDetailEntity reaches it through readParcelable.
     */
    public static final Creator<CurrencyEntity> CREATOR = new Creator<CurrencyEntity>() {
        @Override
        public CurrencyEntity createFromParcel(Parcel source) {
            return new CurrencyEntity(source);
        }

        @Override
        public CurrencyEntity[] newArray(int size) {
            return new CurrencyEntity[size];
        }
    };
}
