/*
 * Callbacks that VerficationPresenter invokes: the Send pair from sendCode and the CheckCode pair
 * from checkCode.
 */
package com.welderia.bizshop.mvp.view;

import com.welderia.bizshop.entity.HttpResult;

public interface VerficationView {
    void SendSuccess(String msg, HttpResult<Object> result);
    void SendError(Throwable e);
    void CheckCodeSuccess(String msg, HttpResult<Object> result);
    void CheckCodeError(Throwable e);
}
