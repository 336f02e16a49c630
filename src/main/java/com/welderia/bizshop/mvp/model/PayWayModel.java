/*
 * Requests the list of payment ways, which takes no parameters; the result, typed as a list of
 * PayWayEntity, arrives only through the caller's subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class PayWayModel {

    public void list(BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<List<PayWayEntity>>> subscriber) {
        // The service is built on every call and never cached in this class.
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.PayWayList(), lifeCycleSubject, subscriber);
    }

}
