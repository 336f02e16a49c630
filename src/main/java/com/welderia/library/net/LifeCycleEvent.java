/*
 * Each constant stands for one screen lifecycle stage, matched by identity in the filter of
 * observeUntilEvent.
 */
package com.welderia.library.net;

/**
 * 界面生命周期事件，用于在指定事件到来时结束请求。
 */
public enum LifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
