/*
 * Fetches the find data and the find list from ApiService. Both methods route their call through
 * HttpFactory.request with the caller's lifecycle subject and subscriber, and return nothing.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.entity.FindListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public class FindModel {

    public void find(BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<FindEntity>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).find(), control, result);
    }

    /**
     * Only this method takes a map, passed straight to findList. The reply is a list of
     * FindListEntity.
     */
    public void list(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<List<FindListEntity>>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).findList(map), control, result);
    }
}
