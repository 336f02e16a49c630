/*
 * A Throwable that carries the response text that failed to parse, so a caller can still read what
 * the server sent through getData.
 */
package com.welderia.library.net;

/**
 * 响应体与声明的类型不符时抛出，携带完整的原始响应体（JSON 文本）。
 */
public class DataThrowable extends Throwable {

    private final String data;

    public DataThrowable(String data) {
        super("response body does not fit the declared type");
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
