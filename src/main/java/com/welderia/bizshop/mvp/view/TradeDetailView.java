/*
 * Receives one TradeDetailEntity wrapped in HttpResult on success, or the Throwable on failure.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.TradeDetailEntity;

public interface TradeDetailView {
    void DetailSuccess(String msg, HttpResult<TradeDetailEntity> result);
    void DetailError(Throwable e);
}
