/*
 * Submits the given parameters to the service's modifyPayPwd call; the service is built per call,
 * and the request, lifecycle subject and subscriber go to HttpFactory.request, with an untyped
 * Object payload in the result.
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

public class ResetPayPwdModel {

    public void modifyPayPwd(HashMap<String, Object> params, BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<Object>> subscriber) {
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.modifyPayPwd(params), lifeCycleSubject, subscriber);
    }

}
