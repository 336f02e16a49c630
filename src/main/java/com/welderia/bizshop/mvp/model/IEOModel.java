/*
 * Requests the IEO list and IEO detail through ApiService. Each method forwards the caller's map
 * unchanged and hands the call, lifecycle subject and subscriber to HttpFactory.request.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.IEOListEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class IEOModel {

    public void list(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<IEOListEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).IEOList(map), control, result);
    }

    /**
     * The detail reply is a single IEODetailEntity, not a list.
     */
    public void detail(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<IEODetailEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).IEODetail(map), control, result);
    }
}
