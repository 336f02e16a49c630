/*
 * Receives the outcome of a password change; success carries no typed payload.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;

public interface ModifyPwdView {
    void ModifySuccess(String msg, HttpResult<Object> result);
    void ModifyError(Throwable e);
}
