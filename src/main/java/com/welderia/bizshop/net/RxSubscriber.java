/*
 * Observer for responses wrapped in HttpResult: it checks the context, calls onCallback, then
 * sends code 0 to onSuccess with msg and data, and every other code to onFail.
 */
package com.welderia.bizshop.net;

import android.content.Context;

import com.welderia.bizshop.entity.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxSubscriber<T> extends BaseSubscriber<T> implements Observer<HttpResult<T>> {

    public RxSubscriber(Context context) {
        super(context);
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(HttpResult<T> t) {
        if (!checkContextAvailable()) return;
        onCallback();
       // Codes 300, 301 and 200 take separate branches but make the same onFail call as any other
       // nonzero code.
       if (t.getCode() == 0){
           onSuccess(t.getMsg(),t.getData());
       }else if (t.getCode() == 300 || t.getCode() == 301){
           //token 过期
           onFail(t.getCode(),t.getMsg());
       }else if (t.getCode() == 200){
           //参数错误，请核对
           onFail(t.getCode(),t.getMsg());
       }else {
           onFail(t.getCode(),t.getMsg());
       }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onComplete() {

    }

}
