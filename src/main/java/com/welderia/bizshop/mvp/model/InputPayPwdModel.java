/*
 * Gathers five ApiService calls: send, open member, IEO buy, IEO buy detail and invest. Each one
 * takes the caller's map and passes the call, the lifecycle subject and the subscriber to
 * HttpFactory.request. Results arrive only through the subscriber, and the model holds no state.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.entity.IEOBuyEntity;
import com.welderia.bizshop.entity.SendEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class InputPayPwdModel {

    /**
     * The reply is parsed as a SendEntity.
     */
    public void send(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<SendEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).send(map), control, result);
    }

    /**
     * The reply body is typed Object, so a caller can use only the outcome, not any fields.
     */
    public void openMember(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<Object>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).openMember(map), control, result);
    }

    /**
     * Named buy but calls ApiService.IEOBuy, and its reply is an IEOBuyEntity.
     */
    public void buy(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<IEOBuyEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).IEOBuy(map), control, result);
    }

    public void buyDetail(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<IEOBuyDetailEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).IEOBuyDetail(map), control, result);
    }

    /**
     * As with openMember, the reply carries Object, with no typed payload.
     */
    public void invest(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<Object>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).invest(map), control, result);
    }
}
