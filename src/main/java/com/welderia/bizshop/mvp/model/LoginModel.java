/*
 * Sends the caller's map to ApiService.login and passes the call to HttpFactory.request, so the
 * LoginEntity reply reaches the given subscriber under the given lifecycle subject.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.LoginEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class LoginModel {

    public void login(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<LoginEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).login(map), control, result);
    }
}
