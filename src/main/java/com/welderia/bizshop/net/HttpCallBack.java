package com.welderia.bizshop.net;

public interface HttpCallBack<T> {

    /**
     * 业务请求成功，接口调用成功，获取正确数据，服务器返回code=0
     * @param msg msg
     * @param data 数据
     */
    void onSuccess(String msg, T data);

    /**
     * 业务请求失败，接口调用成功，服务器返回似有业务code
     * @param code 失败码
     * @param msg 返回提示
     */
    void onFail(int code, String msg);

    /**
     * Called at the start of each onNext, before onSuccess or onFail; never on errors.
     */
    void onCallback();

}
