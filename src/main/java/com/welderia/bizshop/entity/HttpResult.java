/*
 * A generic wrapper for every server answer, where T is the type of data. Because of
 * @SerializedName, Gson fills msg from the JSON key message.
 */
package com.welderia.bizshop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的外层结构：{"code":2000,"message":"...","data":...}，code 为 2000 时成功。
 */
public class HttpResult<T> {
    private int code;
    @SerializedName("message")
    private String msg;
    /**
     * Check code before using data; an answer that carries no data leaves it null.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
