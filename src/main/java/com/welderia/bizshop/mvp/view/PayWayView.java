/*
 * Receives a list of PayWayEntity items on success, or the Throwable if the request fails.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.PayWayEntity;

import java.util.List;

public interface PayWayView {
    void ListSuccess(String msg, HttpResult<List<PayWayEntity>> result);
    void ListError(Throwable e);
}
