/*
 * Holds one purchase record, with integer ids, currency names, amounts and timestamps kept as
 * strings, plus an optional nested DuoBaoEntity, and lets Android pass it between components as a
 * Parcel. Each class writes its own fields in a fixed order in writeToParcel and reads them back
 * in that same order in its protected Parcel constructor, which its CREATOR calls. The outer
 * record writes the nested object last with writeParcelable and reads it back with readParcelable.
 * Each class owns the layout of its own fields, so a change to one class's layout does not require
 * a change in the other.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IEOBuyDetailEntity implements Parcelable {

    private int id;
    private int users_id;
    private int ieos_id;
    private String ieo_currency;
    private String purchase_currency;
    /**
     * Amounts are stored exactly as set; this class never parses or checks them, so nothing here
     * guarantees they hold numeric text.
     */
    private String purchase_amount;
    private String winning_amount;
    private String refund_amount;
    private int type;
    private int status;
    private String created_at;
    private String updated_at;
    /**
     * These text fields sit beside the int status and type, and nothing here keeps them in step:
     * setStatus leaves status_string unchanged, for example.
     */
    private String status_string;
    private String type_string;
    /**
     * May stay null; parceling carries a null through as null, because writeParcelable records a
     * null marker that readParcelable turns back into null.
     */
    private DuoBaoEntity duobao;

    public DuoBaoEntity getDuobao() {
        return duobao;
    }

    /**
     * Stores the reference as given, with no copy, so later changes to the passed DuoBaoEntity
     * show through this record.
     */
    public void setDuobao(DuoBaoEntity duobao) {
        this.duobao = duobao;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUsers_id() {
        return users_id;
    }

    public void setUsers_id(int users_id) {
        this.users_id = users_id;
    }

    public int getIeos_id() {
        return ieos_id;
    }

    public void setIeos_id(int ieos_id) {
        this.ieos_id = ieos_id;
    }

    public String getIeo_currency() {
        return ieo_currency;
    }

    public void setIeo_currency(String ieo_currency) {
        this.ieo_currency = ieo_currency;
    }

    public String getPurchase_currency() {
        return purchase_currency;
    }

    public void setPurchase_currency(String purchase_currency) {
        this.purchase_currency = purchase_currency;
    }

    public String getPurchase_amount() {
        return purchase_amount;
    }

    public void setPurchase_amount(String purchase_amount) {
        this.purchase_amount = purchase_amount;
    }

    public String getWinning_amount() {
        return winning_amount;
    }

    public void setWinning_amount(String winning_amount) {
        this.winning_amount = winning_amount;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getStatus_string() {
        return status_string;
    }

    public void setStatus_string(String status_string) {
        this.status_string = status_string;
    }

    public String getType_string() {
        return type_string;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing IEOBuyDetailEntity and can be
     * parceled or rebuilt on its own through its own CREATOR.
     */
    public static class DuoBaoEntity implements Parcelable {

        private String banner;
        private int currency_id;
        private int dapp_category_id;
        private String desc;
        private int id;
        /**
         * The is_ fields are plain ints; no code here limits them to 0 or 1.
         */
        private int is_auth;
        private int is_banner;
        private int is_category_recommend;
        private int is_latest;
        private int is_recommend;
        private int is_recommend_banner;
        private String logo;
        private String name;
        private int sort;
        private int status;
        private String tag;
        private String url;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getCurrency_id() {
            return currency_id;
        }

        public void setCurrency_id(int currency_id) {
            this.currency_id = currency_id;
        }

        public int getDapp_category_id() {
            return dapp_category_id;
        }

        public void setDapp_category_id(int dapp_category_id) {
            this.dapp_category_id = dapp_category_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public int getIs_banner() {
            return is_banner;
        }

        public void setIs_banner(int is_banner) {
            this.is_banner = is_banner;
        }

        public int getIs_category_recommend() {
            return is_category_recommend;
        }

        public void setIs_category_recommend(int is_category_recommend) {
            this.is_category_recommend = is_category_recommend;
        }

        public int getIs_latest() {
            return is_latest;
        }

        public void setIs_latest(int is_latest) {
            this.is_latest = is_latest;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public int getIs_recommend_banner() {
            return is_recommend_banner;
        }

        public void setIs_recommend_banner(int is_recommend_banner) {
            this.is_recommend_banner = is_recommend_banner;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Leaves every String null and every int 0 until setters run; writeToParcel accepts those
         * nulls because writeString stores a null and readString returns it.
         */
        public DuoBaoEntity() {
        }

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are in the parceled data, which holds here
            // since only ints and strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.banner);
            dest.writeInt(this.currency_id);
            dest.writeInt(this.dapp_category_id);
            dest.writeString(this.desc);
            dest.writeInt(this.id);
            dest.writeInt(this.is_auth);
            dest.writeInt(this.is_banner);
            dest.writeInt(this.is_category_recommend);
            dest.writeInt(this.is_latest);
            dest.writeInt(this.is_recommend);
            dest.writeInt(this.is_recommend_banner);
            dest.writeString(this.logo);
            dest.writeString(this.name);
            dest.writeInt(this.sort);
            dest.writeInt(this.status);
            dest.writeString(this.tag);
            dest.writeString(this.url);
        }

        /**
         * Rebuilds the object by reading fields in exactly the order writeToParcel wrote them; in
         * this code, only CREATOR calls it.
         */
        protected DuoBaoEntity(Parcel in) {
            this.banner = in.readString();
            this.currency_id = in.readInt();
            this.dapp_category_id = in.readInt();
            this.desc = in.readString();
            this.id = in.readInt();
            this.is_auth = in.readInt();
            this.is_banner = in.readInt();
            this.is_category_recommend = in.readInt();
            this.is_latest = in.readInt();
            this.is_recommend = in.readInt();
            this.is_recommend_banner = in.readInt();
            this.logo = in.readString();
            this.name = in.readString();
            this.sort = in.readInt();
            this.status = in.readInt();
            this.tag = in.readString();
            this.url = in.readString();
        }

        /**
         * Android looks up this field by the required name CREATOR to rebuild DuoBaoEntity from a
         * Parcel, which includes the outer class's readParcelable call.
         */
        public static final Parcelable.Creator<DuoBaoEntity> CREATOR = new Parcelable.Creator<DuoBaoEntity>() {
            @Override
            public DuoBaoEntity createFromParcel(Parcel source) {
                return new DuoBaoEntity(source);
            }

            @Override
            public DuoBaoEntity[] newArray(int size) {
                return new DuoBaoEntity[size];
            }
        };
    }

    /**
     * Leaves all fields null or zero, including duobao, until setters fill them.
     */
    public IEOBuyDetailEntity() {
    }

    @Override
    public int describeContents() {
        // Zero holds for the nested DuoBaoEntity as well, which also writes only ints and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.users_id);
        dest.writeInt(this.ieos_id);
        dest.writeString(this.ieo_currency);
        dest.writeString(this.purchase_currency);
        dest.writeString(this.purchase_amount);
        dest.writeString(this.winning_amount);
        dest.writeString(this.refund_amount);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.status_string);
        dest.writeString(this.type_string);
        // writeParcelable writes the class name followed by the nested object's own writeToParcel
        // output, passing the same flags on. When duobao is null, it writes a null marker.
        dest.writeParcelable(this.duobao, flags);
    }

    protected IEOBuyDetailEntity(Parcel in) {
        this.id = in.readInt();
        this.users_id = in.readInt();
        this.ieos_id = in.readInt();
        this.ieo_currency = in.readString();
        this.purchase_currency = in.readString();
        this.purchase_amount = in.readString();
        this.winning_amount = in.readString();
        this.refund_amount = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.status_string = in.readString();
        this.type_string = in.readString();
        // The class loader of DuoBaoEntity resolves the class name written by writeParcelable and
        // finds its CREATOR. If a null marker was written, the call returns null.
        this.duobao = in.readParcelable(DuoBaoEntity.class.getClassLoader());
    }

    /**
     * Android looks up this field by the required name CREATOR to rebuild an IEOBuyDetailEntity
     * from a Parcel, passing the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<IEOBuyDetailEntity> CREATOR = new Parcelable.Creator<IEOBuyDetailEntity>() {
        @Override
        public IEOBuyDetailEntity createFromParcel(Parcel source) {
            return new IEOBuyDetailEntity(source);
        }

        @Override
        public IEOBuyDetailEntity[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new IEOBuyDetailEntity[size];
        }
    };
}
