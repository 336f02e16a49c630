/*
 * Sends the financing banner, financing list and plan detail requests. Each method asks the
 * application's Retrofit wrapper for an ApiService, builds the matching call, and passes it with
 * the lifecycle subject and subscriber to HttpFactory.request. Results come back only through the
 * subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.FinancingBannerEntity;
import com.welderia.bizshop.entity.FinancingEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class FinancingModel {

    /**
     * Takes no map, so this request carries no caller-supplied parameters.
     */
    public void banner(BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<FinancingBannerEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).financingBanner(), control, result);
    }

    public void list(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<FinancingEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).financingList(map), control, result);
    }

    /**
     * Named detail, but it calls ApiService.planDetail and expects a BiPlanDetailEntity.
     */
    public void detail(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<BiPlanDetailEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).planDetail(map), control, result);
    }
}
