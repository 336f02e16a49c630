/*
 * Callbacks for a financing summary as MyFinancingEntity and a detail request whose result is a
 * FinancingTradeListEntity, each with an error method.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.FinancingTradeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MyFinancingEntity;

public interface MyFinancingView {
    void MyFinancingSuccess(String msg, HttpResult<MyFinancingEntity> result);
    void MyFinancingError(Throwable e);

    void FinancingDetailSuccess(String msg, HttpResult<FinancingTradeListEntity> result);
    void FinancingDetailError(Throwable e);
}
