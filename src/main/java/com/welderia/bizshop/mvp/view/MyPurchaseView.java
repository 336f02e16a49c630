/*
 * Receives a purchase list, wrapped whole in one PurchaseListEntity rather than a List, or the
 * failure.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.PurchaseListEntity;

public interface MyPurchaseView {
    void ListSuccess(String msg, HttpResult<PurchaseListEntity> result);
    void ListError(Throwable e);
}
