/*
 * Callbacks for a currency detail screen, paired as success and error for three requests: a trade
 * detail, a ReceiveEntity and a list of RecordEntity rows, each wrapped in HttpResult.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.ReceiveEntity;
import com.welderia.bizshop.entity.RecordEntity;
import com.welderia.bizshop.entity.TradeDetailEntity;

import java.util.List;

public interface CurrencyDetailView {
    void TradeDetailSuccess(String msg, HttpResult<TradeDetailEntity> result);
    void TradeDetailError(Throwable e);
    void ReceiveSuccess(String msg, HttpResult<ReceiveEntity> result);
    void ReceiveError(Throwable e);
    void RecordListSuccess(String msg, HttpResult<List<RecordEntity>> result);
    void RecordListError(Throwable e);
}
