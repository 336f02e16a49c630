/*
 * Wraps three ApiService calls: record list, receive and trade detail. Each call is created on a
 * fresh service from the application's Retrofit instance and handed to HttpFactory.request,
 * together with the caller's lifecycle subject and result subscriber. The methods return void, so
 * results reach the caller only through that subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.ReceiveEntity;
import com.welderia.bizshop.entity.RecordEntity;
import com.welderia.bizshop.entity.TradeDetailEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public class CurrencyDetailModel {

    /**
     * The caller's map becomes the argument of ApiService.recordList as is. The reply is typed as
     * a list of RecordEntity, while the other two methods here expect a single entity.
     */
    public void recordList(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<List<RecordEntity>>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).recordList(map), control, result);
    }

    public void receive(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<ReceiveEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).receive(map), control, result);
    }

    public void tradeDetail(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<TradeDetailEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).tradeDetail(map), control, result);
    }
}
