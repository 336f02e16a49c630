/*
 * Loads the mine data and sends the logout request, both through HttpFactory.request with the
 * caller's lifecycle subject and subscriber. Neither method takes parameters.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

public class MineModel {

    public void mine(BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<MineEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).mine(), control, result);
    }

    /**
     * The logout reply is typed Object, so only success or failure is usable.
     */
    public void logout(BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<Object>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).logout(), control, result);
    }
}
