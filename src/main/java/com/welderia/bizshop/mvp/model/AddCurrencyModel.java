/*
 * Issues the currency-list, add-currency and remove-currency calls of ApiService. Each method
 * builds its call on a service created from the application's Retrofit instance. It then passes
 * that call, with the caller's lifecycle subject and subscriber, to HttpFactory.request. The
 * methods return nothing, so the subscriber is where the reply arrives, and no state is kept
 * between calls.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.CurrencyEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public class AddCurrencyModel {
    public void currencyList(BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<List<CurrencyEntity>>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).currencyList(), control, result);
    }

    /**
     * The map is handed unchanged to ApiService.addCurrency; which keys it must hold is decided
     * there, not here.
     */
    public void add(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<Object>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).addCurrency(map), control, result);
    }

    public void remove(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<Object>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).removeCurrency(map), control, result);
    }
}
