/*
 * Holds one detail record with two nested currency records, filled from JSON by Gson and passed
 * between Android components as a Parcelable. Gson matches JSON keys to field names as written;
 * the only renamed key is "abstract". To flatten a record, writeToParcel writes each field in a
 * fixed order, and writeParcelable hands each nested record to its own writeToParcel. To rebuild
 * it, a CREATOR calls the Parcel constructor, which reads the fields back in that same order. The
 * write order and the read order must stay in step in all three classes, or every later value
 * lands in the wrong field.
 */
package com.welderia.bizshop.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Plain getter/setter container with no validation: amounts such as total and not_vip_max_usd stay
 * as the text received, and nothing here parses or checks them.
 */
public class IEODetailEntity implements Parcelable {
    private int id;
    private String title;
    private String cover;
    /**
     * "abstract" is a reserved word in Java, so the field cannot take the JSON key's name; the
     * annotation tells Gson to read and write that key into abstractX.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String content;
    private String currency;
    private String source;
    private String original_web_site;
    private String total;
    private String start;
    private String end;
    /**
     * delayed, start_time and end_time are ints, so Gson leaves them at 0 when their keys are
     * missing from the JSON; the String fields stay null in that case instead.
     */
    private int delayed;
    private String not_vip_max_usd;
    private String created_at;
    private String updated_at;
    private int start_time;
    private int end_time;
    /**
     * Either nested record may be null if the JSON lacks it; writeParcelable writes a null marker,
     * and readParcelable returns null for it, so null survives a round trip.
     */
    private CurrencyBnbInfoEntity currency_bnb_info;
    private CurrencyInfoEntity currency_info;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOriginal_web_site() {
        return original_web_site;
    }

    public void setOriginal_web_site(String original_web_site) {
        this.original_web_site = original_web_site;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getDelayed() {
        return delayed;
    }

    public void setDelayed(int delayed) {
        this.delayed = delayed;
    }

    public String getNot_vip_max_usd() {
        return not_vip_max_usd;
    }

    public void setNot_vip_max_usd(String not_vip_max_usd) {
        this.not_vip_max_usd = not_vip_max_usd;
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

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public CurrencyBnbInfoEntity getCurrency_bnb_info() {
        return currency_bnb_info;
    }

    public void setCurrency_bnb_info(CurrencyBnbInfoEntity currency_bnb_info) {
        this.currency_bnb_info = currency_bnb_info;
    }

    public CurrencyInfoEntity getCurrency_info() {
        return currency_info;
    }

    public void setCurrency_info(CurrencyInfoEntity currency_info) {
        this.currency_info = currency_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.abstractX);
        dest.writeString(this.content);
        dest.writeString(this.currency);
        dest.writeString(this.source);
        dest.writeString(this.original_web_site);
        dest.writeString(this.total);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeInt(this.delayed);
        dest.writeString(this.not_vip_max_usd);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
        // writeParcelable records the nested record's class name and then calls its writeToParcel
        // with the same flags, so the reader can rebuild the right nested type.
        dest.writeParcelable(this.currency_bnb_info, flags);
        dest.writeParcelable(this.currency_info, flags);
    }

    /**
     * No-argument constructor, for building an instance and then filling it through the setters.
     */
    public IEODetailEntity() {
    }

    /**
     * Currency record with 18 fields. It has the same fields and the same parcel layout as
     * CurrencyBnbInfoEntity, but it is a separate class, so a parcel written by one is rebuilt as
     * that same class.
     */
    public static class CurrencyInfoEntity implements Parcelable {
        private int id;
        private String name;
        private String name_cn;
        private String code;
        private String icon;
        private String icon_small;
        /**
         * price_usd is the only floating-point field. writeDouble and readDouble carry its exact
         * bits, while fee, fee_max and fee_unit travel as strings, just as they were received.
         */
        private double price_usd;
        private String chain_code;
        private String fee;
        private String fee_max;
        private String fee_unit;
        private String address_reg_ex;
        private String created_at;
        private String updated_at;
        private String send_pause_at;
        private String receive_pause_at;
        /**
         * The two pause flags are booleans here, while send_pause_at and receive_pause_at are
         * strings; nothing in this class ties a flag to its matching string.
         */
        private boolean is_send_pause;
        private boolean is_receive_pause;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getIcon_small() {
            return icon_small;
        }

        public void setIcon_small(String icon_small) {
            this.icon_small = icon_small;
        }

        public double getPrice_usd() {
            return price_usd;
        }

        public void setPrice_usd(double price_usd) {
            this.price_usd = price_usd;
        }

        public String getChain_code() {
            return chain_code;
        }

        public void setChain_code(String chain_code) {
            this.chain_code = chain_code;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFee_max() {
            return fee_max;
        }

        public void setFee_max(String fee_max) {
            this.fee_max = fee_max;
        }

        public String getFee_unit() {
            return fee_unit;
        }

        public void setFee_unit(String fee_unit) {
            this.fee_unit = fee_unit;
        }

        public String getAddress_reg_ex() {
            return address_reg_ex;
        }

        public void setAddress_reg_ex(String address_reg_ex) {
            this.address_reg_ex = address_reg_ex;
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

        public String getSend_pause_at() {
            return send_pause_at;
        }

        public void setSend_pause_at(String send_pause_at) {
            this.send_pause_at = send_pause_at;
        }

        public String getReceive_pause_at() {
            return receive_pause_at;
        }

        public void setReceive_pause_at(String receive_pause_at) {
            this.receive_pause_at = receive_pause_at;
        }

        public boolean isIs_send_pause() {
            return is_send_pause;
        }

        public void setIs_send_pause(boolean is_send_pause) {
            this.is_send_pause = is_send_pause;
        }

        public boolean isIs_receive_pause() {
            return is_receive_pause;
        }

        public void setIs_receive_pause(boolean is_receive_pause) {
            this.is_receive_pause = is_receive_pause;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.name_cn);
            dest.writeString(this.code);
            dest.writeString(this.icon);
            dest.writeString(this.icon_small);
            dest.writeDouble(this.price_usd);
            dest.writeString(this.chain_code);
            dest.writeString(this.fee);
            dest.writeString(this.fee_max);
            dest.writeString(this.fee_unit);
            dest.writeString(this.address_reg_ex);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.send_pause_at);
            dest.writeString(this.receive_pause_at);
            // Parcel has no direct boolean write here, so each flag goes out as one byte: true
            // becomes 1 and false becomes 0. The reader treats any non-zero byte as true, so a
            // written 1 comes back as true.
            dest.writeByte(this.is_send_pause ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_receive_pause ? (byte) 1 : (byte) 0);
        }

        /**
         * Used when building an instance by hand, or by Gson when it creates the nested object.
         */
        public CurrencyInfoEntity() {
        }

        /**
         * Rebuilds the record by reading in the exact order used by writeToParcel. If one read
         * were skipped or reordered, every later field would take its neighbour's value; a missing
         * readDouble, for example, would misread everything from chain_code on.
         */
        protected CurrencyInfoEntity(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.name_cn = in.readString();
            this.code = in.readString();
            this.icon = in.readString();
            this.icon_small = in.readString();
            this.price_usd = in.readDouble();
            this.chain_code = in.readString();
            this.fee = in.readString();
            this.fee_max = in.readString();
            this.fee_unit = in.readString();
            this.address_reg_ex = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.send_pause_at = in.readString();
            this.receive_pause_at = in.readString();
            // Reverses the byte encoding: a byte of 1 becomes true and 0 becomes false; any other
            // non-zero byte would also read as true.
            this.is_send_pause = in.readByte() != 0;
            this.is_receive_pause = in.readByte() != 0;
        }

        /**
         * Android finds this factory by reflection on a public static final field named CREATOR,
         * so its name and modifiers cannot change. createFromParcel delegates to the Parcel
         * constructor.
         */
        public static final Creator<CurrencyInfoEntity> CREATOR = new Creator<CurrencyInfoEntity>() {
            @Override
            public CurrencyInfoEntity createFromParcel(Parcel source) {
                return new CurrencyInfoEntity(source);
            }

            @Override
            public CurrencyInfoEntity[] newArray(int size) {
                // Returns an array of the requested size with every slot null; Parcel uses it when
                // reading typed arrays of this class.
                return new CurrencyInfoEntity[size];
            }
        };
    }

    /**
     * Second currency record, used for currency_bnb_info. It has the same 18 fields, accessors and
     * byte-for-byte parcel layout as CurrencyInfoEntity, so a change to one layout does not carry
     * over to the other.
     */
    public static class CurrencyBnbInfoEntity implements Parcelable {
        private int id;
        private String name;
        private String name_cn;
        private String code;
        private String icon;
        private String icon_small;
        private double price_usd;
        private String chain_code;
        private String fee;
        private String fee_max;
        private String fee_unit;
        private String address_reg_ex;
        private String created_at;
        private String updated_at;
        private String send_pause_at;
        private String receive_pause_at;
        private boolean is_send_pause;
        private boolean is_receive_pause;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getIcon_small() {
            return icon_small;
        }

        public void setIcon_small(String icon_small) {
            this.icon_small = icon_small;
        }

        public double getPrice_usd() {
            return price_usd;
        }

        public void setPrice_usd(double price_usd) {
            this.price_usd = price_usd;
        }

        public String getChain_code() {
            return chain_code;
        }

        public void setChain_code(String chain_code) {
            this.chain_code = chain_code;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFee_max() {
            return fee_max;
        }

        public void setFee_max(String fee_max) {
            this.fee_max = fee_max;
        }

        public String getFee_unit() {
            return fee_unit;
        }

        public void setFee_unit(String fee_unit) {
            this.fee_unit = fee_unit;
        }

        public String getAddress_reg_ex() {
            return address_reg_ex;
        }

        public void setAddress_reg_ex(String address_reg_ex) {
            this.address_reg_ex = address_reg_ex;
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

        public String getSend_pause_at() {
            return send_pause_at;
        }

        public void setSend_pause_at(String send_pause_at) {
            this.send_pause_at = send_pause_at;
        }

        public String getReceive_pause_at() {
            return receive_pause_at;
        }

        public void setReceive_pause_at(String receive_pause_at) {
            this.receive_pause_at = receive_pause_at;
        }

        public boolean isIs_send_pause() {
            return is_send_pause;
        }

        public void setIs_send_pause(boolean is_send_pause) {
            this.is_send_pause = is_send_pause;
        }

        public boolean isIs_receive_pause() {
            return is_receive_pause;
        }

        public void setIs_receive_pause(boolean is_receive_pause) {
            this.is_receive_pause = is_receive_pause;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.name_cn);
            dest.writeString(this.code);
            dest.writeString(this.icon);
            dest.writeString(this.icon_small);
            dest.writeDouble(this.price_usd);
            dest.writeString(this.chain_code);
            dest.writeString(this.fee);
            dest.writeString(this.fee_max);
            dest.writeString(this.fee_unit);
            dest.writeString(this.address_reg_ex);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.send_pause_at);
            dest.writeString(this.receive_pause_at);
            // Each flag is one byte, 1 for true and 0 for false, which the constructor turns back
            // with a non-zero test.
            dest.writeByte(this.is_send_pause ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_receive_pause ? (byte) 1 : (byte) 0);
        }

        /**
         * Used for building by hand and by Gson when it fills currency_bnb_info.
         */
        public CurrencyBnbInfoEntity() {
        }

        /**
         * Reads the fields in the exact order written by writeToParcel above, with one readInt,
         * strings, one readDouble and two flag bytes at the end.
         */
        protected CurrencyBnbInfoEntity(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.name_cn = in.readString();
            this.code = in.readString();
            this.icon = in.readString();
            this.icon_small = in.readString();
            this.price_usd = in.readDouble();
            this.chain_code = in.readString();
            this.fee = in.readString();
            this.fee_max = in.readString();
            this.fee_unit = in.readString();
            this.address_reg_ex = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.send_pause_at = in.readString();
            this.receive_pause_at = in.readString();
            this.is_send_pause = in.readByte() != 0;
            this.is_receive_pause = in.readByte() != 0;
        }

        /**
         * Factory that Android finds by the name CREATOR when readParcelable meets this class's
         * stored name; it builds each instance through the Parcel constructor.
         */
        public static final Creator<CurrencyBnbInfoEntity> CREATOR = new Creator<CurrencyBnbInfoEntity>() {
            @Override
            public CurrencyBnbInfoEntity createFromParcel(Parcel source) {
                return new CurrencyBnbInfoEntity(source);
            }

            @Override
            public CurrencyBnbInfoEntity[] newArray(int size) {
                // Returns a null-filled array of the given size, used by Parcel for typed arrays.
                return new CurrencyBnbInfoEntity[size];
            }
        };
    }

    /**
     * Reads back the 19 values in the order writeToParcel wrote them. This is the only place the
     * outer record's parcel layout is decoded, and CREATOR reaches it.
     */
    protected IEODetailEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.cover = in.readString();
        this.abstractX = in.readString();
        this.content = in.readString();
        this.currency = in.readString();
        this.source = in.readString();
        this.original_web_site = in.readString();
        this.total = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        // delayed, start_time and end_time are read with readInt at the same places they were
        // written with writeInt, between the string runs; moving one would shift every string
        // after it.
        this.delayed = in.readInt();
        this.not_vip_max_usd = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
        // Each readParcelable gets the nested class's loader, so it can resolve the class name
        // stored by writeParcelable. The reads follow the write order, bnb info first; swapped, a
        // CurrencyInfoEntity would arrive where a CurrencyBnbInfoEntity is expected.
        this.currency_bnb_info = in.readParcelable(CurrencyBnbInfoEntity.class.getClassLoader());
        this.currency_info = in.readParcelable(CurrencyInfoEntity.class.getClassLoader());
    }

    /**
     * Public static final CREATOR, which Android looks up by name to rebuild an IEODetailEntity
     * from a parcel, for example when it is passed in an Intent extra or a Bundle.
     */
    public static final Creator<IEODetailEntity> CREATOR = new Creator<IEODetailEntity>() {
        @Override
        public IEODetailEntity createFromParcel(Parcel source) {
            return new IEODetailEntity(source);
        }

        @Override
        public IEODetailEntity[] newArray(int size) {
            // Returns an array of the given size with all slots null; Parcel fills it when reading
            // an array of these records.
            return new IEODetailEntity[size];
        }
    };
}
