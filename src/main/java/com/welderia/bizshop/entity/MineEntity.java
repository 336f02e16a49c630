/*
 * Groups the logged-in user's profile fields, including the phone area as a TelAreaEntity and a
 * nested holder for the user's own invite code; every member is a plain stored value.
 */
package com.welderia.bizshop.entity;

/**
 * The logged-in user's profile.
 */
public class MineEntity {
    /**
     * A primitive, so a profile built without this value reads false, the same as a user who is
     * not a VIP.
     */
    private boolean is_vip;
    private String vip_msg;
    /**
     * 1 when the payment password is set.
     */
    private int is_set_payment_password;
    /**
     * Reuses the Parcelable TelAreaEntity, but MineEntity itself is not Parcelable and cannot be
     * put into a Parcel as a whole.
     */
    private TelAreaEntity area;
    private String tel;
    private String created_at;
    /**
     * Null until set, so reaching the code string through getCode().getCode() must check this
     * holder first.
     */
    private CodeEntity code;

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_msg() {
        return vip_msg;
    }

    public void setVip_msg(String vip_msg) {
        this.vip_msg = vip_msg;
    }

    public int getIs_set_payment_password() {
        return is_set_payment_password;
    }

    public void setIs_set_payment_password(int is_set_payment_password) {
        this.is_set_payment_password = is_set_payment_password;
    }

    public TelAreaEntity getArea() {
        return area;
    }

    public void setArea(TelAreaEntity area) {
        this.area = area;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public CodeEntity getCode() {
        return code;
    }

    public void setCode(CodeEntity code) {
        this.code = code;
    }

    /**
     * The user's own invite code.
     */
    public static class CodeEntity {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
