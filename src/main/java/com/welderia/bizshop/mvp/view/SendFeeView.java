/*
 * Receives fee data as a SendFeeEntity on success, or the Throwable when the request fails.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.SendFeeEntity;

public interface SendFeeView {
    void FeeSuccess(String msg, HttpResult<SendFeeEntity> result);
    void FeeError(Throwable e);
}
