/*
 * Issues the home list, currency detail and notice requests. Each builds its call on an ApiService
 * from the application's Retrofit instance and passes it to HttpFactory.request with the caller's
 * lifecycle subject and subscriber. Nothing is returned or stored.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.HomeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.NoticeEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public class HomeModel {

    public void homeList(BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<List<HomeListEntity>>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).homeList(), control, result);
    }

    /**
     * Named detail, but it calls ApiService.currencyDetail with the caller's map.
     */
    public void detail(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<CurrencyDetailEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).currencyDetail(map), control, result);
    }

    /**
     * Takes no map and calls ApiService.notice. The reply type matches the list that
     * HistoryNoticeModel.noticeList receives.
     */
    public void notice(BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<List<NoticeEntity>>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).notice(), control, result);
    }
}
