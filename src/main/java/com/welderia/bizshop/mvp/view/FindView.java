/*
 * Result callbacks for a find screen: one for a single FindEntity and one for a list of
 * FindListEntity items, each with an error counterpart.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.entity.FindListEntity;
import com.welderia.bizshop.entity.HttpResult;

import java.util.List;

public interface FindView {
    void FindSuccess(String msg, HttpResult<FindEntity> result);
    void FindError(Throwable e);
    void ListSuccess(String msg, HttpResult<List<FindListEntity>> result);
    void ListError(Throwable e);
}
