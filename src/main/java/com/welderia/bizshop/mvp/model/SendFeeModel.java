/*
 * Requests a SendFeeEntity for the given parameters; fee creates the service each time and
 * forwards the call, so success or failure is reported only to the passed subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.SendFeeEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class SendFeeModel {

    public void fee(HashMap<String, Object> params, BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<SendFeeEntity>> subscriber) {
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.fee(params), lifeCycleSubject, subscriber);
    }

}
