/*
 * Receives a login result as a LoginEntity wrapped in HttpResult, or the error.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.LoginEntity;

public interface LoginView {
    void LoginSuccess(String msg, HttpResult<LoginEntity> result);
    void LoginError(Throwable e);
}
