/*
 * Callbacks a currency screen implements to receive the results of adding, removing and listing
 * currencies; each operation has one success and one error method.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.CurrencyEntity;
import com.welderia.bizshop.entity.HttpResult;

import java.util.List;

public interface AddCurrencyView {
    void AddSuccess(String msg, HttpResult<Object> result);
    void AddError(Throwable e);
    void RemoveSuccess(String msg, HttpResult<Object> result);
    void RemoveError(Throwable e);
    void GetCurrencyListSuccess(String msg, HttpResult<List<CurrencyEntity>> result);
    void GetCurrencyListError(Throwable e);
}
