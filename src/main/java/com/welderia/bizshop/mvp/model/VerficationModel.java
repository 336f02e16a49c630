/*
 * sendCode and checkCode each forward caller-built parameters to the service call of the same name
 * and expect an untyped Object payload; each builds its own service instance and reports only
 * through its own subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class VerficationModel {

    public void sendCode(HashMap<String, Object> params, BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<Object>> subscriber) {
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.sendCode(params), lifeCycleSubject, subscriber);
    }

    /**
     * No state links this call to sendCode, so any order between the two is left to the caller.
     */
    public void checkCode(HashMap<String, Object> params, BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<Object>> subscriber) {
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.checkCode(params), lifeCycleSubject, subscriber);
    }

}
