/*
 * Describes one invite reward: its creation and expiry times, a string amount, a claim status, the
 * masked phone of the invited user and the reward currency.
 */
package com.welderia.bizshop.entity;

/**
 * One invite reward.
 */
public class MyInvitationEntity {
    private String created_at;
    private String amount;
    /**
     * 1 can be claimed until expired_at, 2 claimed.
     */
    private int status;
    /**
     * Marks the end of the claim window for status 1; it is a string, so it must be parsed before
     * any time comparison.
     */
    private String expired_at;
    private SourceEntity source;
    private CurrencyEntity currency;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * A fresh object reads 0, which is neither 1 nor 2.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public SourceEntity getSource() {
        return source;
    }

    public void setSource(SourceEntity source) {
        this.source = source;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    /**
     * The invited user.
     */
    public static class SourceEntity {
        /**
         * The phone number is kept in masked form; this class never holds the full number.
         */
        private String tel_mask;

        public String getTel_mask() {
            return tel_mask;
        }

        public void setTel_mask(String tel_mask) {
            this.tel_mask = tel_mask;
        }
    }
}
