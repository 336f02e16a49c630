/*
 * Turns network failures into calls to onFail with a code and a localized message, on top of the
 * HttpCallBack contract that subclasses complete. It holds the caller's Context and checks it
 * before reporting, so a result that arrives after an Activity is finishing is dropped.
 * RxSubscriber and RxTSubscriber extend it and send their onError here.
 */
package com.welderia.bizshop.net;

import android.app.Activity;
import android.content.Context;

import com.welderia.bizshop.R;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> implements HttpCallBack<T> {

    /**
     * May be null; checkContextAvailable treats null as unavailable, so no callback runs at all.
     */
    private Context mContext;

    public BaseSubscriber(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 检测当前上下文的可用性，防止界面已经销毁，数据才回来
     */
    protected boolean checkContextAvailable(){
        if (getContext() == null){
            return false;
        }else if (getContext() instanceof Activity){
            return !((Activity) getContext()).isFinishing();
        }
        // Any other context, such as the application or a service, has no screen to outlive, so
        // it counts as available.
        return true;
    }

    @Override
    public void onCallback() {
        //该方法可根据不同的界面定制不同的效果，如显示加载框、数据加载的动画等
    }

    /**
     * Maps a throwable to a code and a message, and returns without calling onFail when the
     * context is unavailable. HttpException is split by status: 404 and 500 keep their own codes,
     * while another status such as 403 falls to REQUEST_EXCEPTION (401) with the generic
     * request_failed text.
     */
    protected void handleError(Throwable e){
        if (!checkContextAvailable()) return;
        if (e instanceof SocketException){
            //网络错误
            onFail(HttpExceptionCode.SOCKET_EXCEPTION, getContext().getString(R.string.socket_exception));
        }else if (e instanceof SocketTimeoutException){
            //网络连接超时
            onFail(HttpExceptionCode.SOCKET_TIMEOUT_EXCEPTION, getContext().getString(R.string.socket_timeout_exception));
        }else if (e instanceof HttpException){
            HttpException exception = (HttpException) e;
            if (exception.code() == HttpExceptionCode.RESOURCE_NOT_FUND_EXCEPTION){
                //404错误
                onFail(HttpExceptionCode.RESOURCE_NOT_FUND_EXCEPTION, getContext().getString(R.string.resource_not_fund));
            }else if (exception.code() == HttpExceptionCode.SERVICE_EXCEPTION){
                //500错误
                onFail(HttpExceptionCode.SERVICE_EXCEPTION, getContext().getString(R.string.service_inside_exception));
            }else {
                //其他错误
                onFail(HttpExceptionCode.REQUEST_EXCEPTION, getContext().getString(R.string.request_failed));
            }
        }else if (e instanceof UnknownHostException){
            //网络错误
            onFail(HttpExceptionCode.UNKNOWN_HOST_EXCEPTION, getContext().getString(R.string.socket_exception));
        }else if (e instanceof UnknownServiceException){
            //未知服务器异常
            onFail(HttpExceptionCode.UNKNOWN_SERVICE_EXCEPTION, getContext().getString(R.string.unknown_service_exception));
        }else if (e instanceof IllegalArgumentException){
            //参数异常，即传入参数错误
            onFail(HttpExceptionCode.ILLEGAL_ARGUMENT_EXCEPTION, e.getMessage());
        }else {
            // Any throwable not matched above, including other IO errors, gets the same code and
            // text as an unmatched HTTP status.
            onFail(HttpExceptionCode.REQUEST_EXCEPTION, getContext().getString(R.string.request_failed));
        }
    }

}
