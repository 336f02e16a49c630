/*
 * Sends the given parameters to the service's update call and expects a list of UpdateEntity;
 * update builds the service each time and leaves delivery of the list or the error to the
 * subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.UpdateEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public class UpdateModel {

    public void update(HashMap<String, Object> params, BehaviorSubject<LifeCycleEvent> lifeCycleSubject, RxTSubscriber<HttpResult<List<UpdateEntity>>> subscriber) {
        ApiService apiService = MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class);
        HttpFactory.request(apiService.update(params), lifeCycleSubject, subscriber);
    }

}
