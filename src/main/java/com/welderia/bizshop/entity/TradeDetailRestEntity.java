/*
 * Plain holder of two independent strings, type and value, each null until its setter runs;
 * nothing is validated or formatted here.
 */
package com.welderia.bizshop.entity;

/**
 * A label and value row of the transfer detail screen. Made on the device.
 */
public class TradeDetailRestEntity {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
