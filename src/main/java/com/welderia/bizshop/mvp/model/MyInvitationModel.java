/*
 * Fetches the reward list and the invite code from ApiService. Both go through HttpFactory.request
 * with the caller's lifecycle subject and subscriber.
 */
package com.welderia.bizshop.mvp.model;

import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.InviteCodeEntity;
import com.welderia.bizshop.entity.MyInvitationEntity;
import com.welderia.bizshop.net.HttpFactory;
import com.welderia.bizshop.net.RxTSubscriber;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public class MyInvitationModel {

    public void rewardlist(HashMap<String, Object> map, BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<List<MyInvitationEntity>>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).rewardlist(map), control, result);
    }

    /**
     * Takes no map and calls ApiService.inviteCode, and the reply is a list of InviteCodeEntity.
     */
    public void code(BehaviorSubject<LifeCycleEvent> control, RxTSubscriber<HttpResult<List<InviteCodeEntity>>> result) {
        HttpFactory.request(MyApplication.Companion.getInstance().retrofit().createClazz(ApiService.class).inviteCode(), control, result);
    }
}
