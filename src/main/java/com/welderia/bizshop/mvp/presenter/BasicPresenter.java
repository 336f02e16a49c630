/*
 * Holds the lifecycle subject that each subclass passes to its model calls; the constructor stores
 * the caller's subject as given.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

public class BasicPresenter {

    protected BehaviorSubject<LifeCycleEvent> lifeCycleSubject;

    public BasicPresenter(BehaviorSubject<LifeCycleEvent> lifeCycleSubject) {
        this.lifeCycleSubject = lifeCycleSubject;
    }

}
