/*
 * Result callbacks for a financing screen covering three requests: a banner, a FinancingEntity
 * list and a BiPlanDetailEntity detail. Each success gets the message plus the HttpResult, and
 * each error gets the Throwable.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.FinancingBannerEntity;
import com.welderia.bizshop.entity.FinancingEntity;
import com.welderia.bizshop.entity.HttpResult;

public interface FinancingView {
    void BannerSuccess(String msg, HttpResult<FinancingBannerEntity> result);
    void BannerError(Throwable e);
    void ListSuccess(String msg, HttpResult<FinancingEntity> result);
    void ListError(Throwable e);
    void DetailSuccess(String msg, HttpResult<BiPlanDetailEntity> result);
    void DetailError(Throwable e);
}
