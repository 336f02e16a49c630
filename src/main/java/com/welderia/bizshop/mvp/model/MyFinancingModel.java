/*
 * Requests the caller's financing summary and the financing detail from ApiService. Each method
 * passes the caller's map and hands the call, lifecycle subject and subscriber to
 * HttpFactory.request.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.FinancingTradeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MyFinancingEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class MyFinancingModel {

    public void myFinancing(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<MyFinancingEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).myFinancing(map), control, result);
    }

    /**
     * Named financingDetail, but its reply is a FinancingTradeListEntity.
     */
    public void financingDetail(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<FinancingTradeListEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).financingDetail(map), control, result);
    }
}
