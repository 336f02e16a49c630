/*
 * Fetches a list of TelAreaEntity records with no parameters; getAreas creates the service per
 * call and hands the request, the lifecycle subject and the subscriber to HttpFactory.request,
 * which is where the list or error is delivered from.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class TelAreaModel {

    public void getAreas(BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<List<TelAreaEntity>>> subscriber) {
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.areas(), lifeCycleSubject, subscriber);
    }

}
