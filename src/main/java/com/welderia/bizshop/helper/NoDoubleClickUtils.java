/*
 * Process-wide click throttle: one static timestamp is shared by all callers, so a tap anywhere
 * within 800 ms of the last accepted tap counts as a double click.
 */
package com.welderia.bizshop.helper;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtils {

    private static final long SPACE_TIME = 800;
    private static long lastClickTime;

    /** 距上次点击不到 SPACE_TIME 毫秒时返回 true */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        // Only accepted clicks move the timestamp, and it starts at 0, so the first call is
        // accepted. If a click is accepted at 1000 ms, a tap at 1500 is rejected and one at 1900
        // is accepted.
        boolean isDouble = now - lastClickTime < SPACE_TIME;
        if (!isDouble) {
            lastClickTime = now;
        }
        return isDouble;
    }
}
