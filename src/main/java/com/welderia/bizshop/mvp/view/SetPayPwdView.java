/*
 * Receives a register result as a RegisterEntity inside HttpResult, or the failure's Throwable.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.RegisterEntity;

public interface SetPayPwdView {
    void RegisterSuccess(String msg, HttpResult<RegisterEntity> result);
    void RegisterError(Throwable e);
}
