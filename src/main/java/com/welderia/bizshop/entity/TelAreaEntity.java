/*
 * Describes one telephone area: an id, a dialling code and names in two forms. It implements
 * Parcelable with a fixed four-field layout.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Telephone area. Kept in ConfigHelper under "default_tel_area" and passed between screens as a
 * Parcelable.
 */
public class TelAreaEntity implements Parcelable {
    private int id;
    /**
     * Dialling code without the plus sign, e.g. "86".
     */
    private String code;
    private String name;
    /**
     * name and name_cn are stored separately; nothing here picks one by locale.
     */
    private String name_cn;

    /**
     * A primitive, so an area built without an id reads 0.
     */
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

    public TelAreaEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: id as an int, then code, name and name_cn as strings. The Parcel constructor
        // reads the same sequence, and both must change together if a field is added.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.name_cn);
    }

    protected TelAreaEntity(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        this.name_cn = in.readString();
    }

    /**
     * Rebuilds an area through the protected Parcel constructor.
     */
    public static final Creator<TelAreaEntity> CREATOR = new Creator<TelAreaEntity>() {
        @Override
        public TelAreaEntity createFromParcel(Parcel source) {
            return new TelAreaEntity(source);
        }

        @Override
        public TelAreaEntity[] newArray(int size) {
            return new TelAreaEntity[size];
        }
    };
}
