/*
 * Receives profit data as one ProfitListEntity inside HttpResult, or the Throwable on failure.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.ProfitListEntity;

public interface ProfitListView {
    void ProfitListSuccess(String msg, HttpResult<ProfitListEntity> result);
    void ProfitListError(Throwable e);
}
