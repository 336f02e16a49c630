/*
 * Observer for tasks that emit the data itself, with no server code. A non-null item goes to
 * onSuccess with the request_ok text and a null one shows a toast. Failures from handleError are
 * shown as a toast through the overridden onFail.
 */
package com.welderia.bizshop.net;

import android.content.Context;
import android.text.TextUtils;

import com.welderia.bizshop.R;
import com.welderia.library.helper.ToastHelper;
import com.welderia.library.net.DataThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxTSubscriber<T> extends BaseSubscriber<T> implements Observer<T> {

    private Context context;

    public RxTSubscriber(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (!checkContextAvailable()) return;
        onCallback();
        if (t != null) {
            onSuccess(getContext().getString(R.string.request_ok),t);
        } else {
            ToastHelper.INSTANCE.shortToast(context, "暂无数据");
        }
    }

    @Override
    public void onError(Throwable e) {
        // DataThrowable errors are dropped, as is any error whose message is "ok" in any letter
        // case.
        if (!(e instanceof DataThrowable)){
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().toLowerCase().equals("ok")){
                return;
            }
           handleError(e);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFail(int code, String msg) {
        ToastHelper.INSTANCE.shortToast(context, msg);
    }

}
