/*
 * Requests a profit list for the given parameters and passes the request, the lifecycle subject
 * and the subscriber to HttpFactory.request; the single method returns nothing and reports only
 * through the subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.ProfitListEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class ProfitListModel {

    public void profitList(HashMap<String, Object> params, BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<ProfitListEntity>> subscriber) {
        // Built fresh on each call, like the other models in this package.
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.profitList(params), lifeCycleSubject, subscriber);
    }

}
