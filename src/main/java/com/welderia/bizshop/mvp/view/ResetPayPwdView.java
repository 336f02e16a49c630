/*
 * Receives the outcome of resetting the pay password; success carries an untyped HttpResult.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;

public interface ResetPayPwdView {
    void ResetPayPwdSuccess(String msg, HttpResult<Object> result);
    void ResetPayPwdError(Throwable e);
}
