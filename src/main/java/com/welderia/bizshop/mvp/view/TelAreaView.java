/*
 * Receives a list of TelAreaEntity items on success, or the Throwable if loading them fails.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.TelAreaEntity;

import java.util.List;

public interface TelAreaView {
    void AreaSuccess(String msg, HttpResult<List<TelAreaEntity>> result);
    void AreaError(Throwable e);
}
