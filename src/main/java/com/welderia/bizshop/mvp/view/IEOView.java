/*
 * Callbacks for the IEO list and IEO detail requests, each with a success method carrying the
 * HttpResult and an error method taking the Throwable.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.IEOListEntity;

public interface IEOView {
    void ListSuccess(String msg, HttpResult<IEOListEntity> result);
    void ListError(Throwable e);
    void DetailSuccess(String msg, HttpResult<IEODetailEntity> result);
    void DetailError(Throwable e);
}
