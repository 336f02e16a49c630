/*
 * Callbacks for a pay-password entry screen that can complete five different requests: send,
 * invest, open member, buy and buy detail. Invest and open member results carry HttpResult<Object>
 * rather than a typed entity, while the other three carry their own entity types.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.entity.IEOBuyEntity;
import com.welderia.bizshop.entity.SendEntity;

public interface InputPayPwdView {
    void SendSuccess(String msg, HttpResult<SendEntity> result);

    void SendError(Throwable e);

    void InvestSuccess(String msg, HttpResult<Object> result);

    void InvestError(Throwable e);

    void OpenMemberSuccess(String msg, HttpResult<Object> result);

    void OpenMemberError(Throwable e);

    void BuySuccess(String msg, HttpResult<IEOBuyEntity> result);

    void BuyError(Throwable e);

    void BuyDetailSuccess(String msg, HttpResult<IEOBuyDetailEntity> result);

    void BuyDetailError(Throwable e);
}
