/*
 * Requests rate data with no parameters; rate builds the service, then leaves running the request
 * and delivering the RateEntity result to HttpFactory.request and the given subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.RateEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

public class RateModel {

    public void rate(BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<RateEntity>> subscriber) {
        // No service instance is held between calls.
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.rate(), lifeCycleSubject, subscriber);
    }

}
