/*
 * Receives update data as a list of UpdateEntity rather than a single entry, or the failure.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.UpdateEntity;

import java.util.List;

public interface UpdateView {
    void UpdateSuccess(String msg, HttpResult<List<UpdateEntity>> result);
    void UpdateError(Throwable e);
}
