/*
 * Requests the purchase list for the given query parameters and returns nothing itself; the
 * response or error reaches the caller only through the subscriber, with the caller's lifecycle
 * subject passed alongside it.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.PurchaseListEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class MyPurchaseModel {

    public void list(HashMap<String, Object> params, BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<PurchaseListEntity>> subscriber) {
        // A new service proxy is obtained on every call and nothing is kept in a field.
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.PurchaseList(params), lifeCycleSubject, subscriber);
    }

}
