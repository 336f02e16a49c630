/*
 * Receives a RateEntity result on success, or the Throwable on failure.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.RateEntity;

public interface RateView {
    void RateSuccess(String msg, HttpResult<RateEntity> result);
    void RateError(Throwable e);
}
