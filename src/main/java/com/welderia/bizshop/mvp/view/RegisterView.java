/*
 * Receives the outcome of a send request; success carries an untyped payload.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;

public interface RegisterView {
    void SendSuccess(String msg, HttpResult<Object> result);
    void SendError(Throwable e);
}
