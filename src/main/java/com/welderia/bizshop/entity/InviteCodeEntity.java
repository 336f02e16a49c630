/*
 * Holds one rule entry as a key plus a value object that carries a reward amount and a code; the
 * getters and setters only store and return these fields.
 */
package com.welderia.bizshop.entity;

/**
 * Invite reward rule; the app reads the entry with key "user_invite_reward_1".
 */
public class InviteCodeEntity {
    private String key;
    private ValueEntity value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        /**
         * A double, unlike the string amounts of the other entities, so it reads 0.0 when never
         * set and may show binary rounding when displayed.
         */
        private double amount_1;
        private String code;

        public double getAmount_1() {
            return amount_1;
        }

        public void setAmount_1(double amount_1) {
            this.amount_1 = amount_1;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
