/*
 * Relays verification-code requests from a screen to VerficationModel and hands each outcome back
 * to a VerficationView. The constructor passes the activity's lifeCycleSubject to BasicPresenter.
 * Each request then gives the model the inherited lifeCycleSubject and a fresh RxTSubscriber built
 * on the activity. View and activity are held only through weak references, so the presenter does
 * not keep them reachable.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.mvp.model.VerficationModel;
import com.welderia.bizshop.mvp.view.VerficationView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class VerficationPresenter  extends BasicPresenter {

    private WeakReference<VerficationView> reference;
    private VerficationModel model;
    private WeakReference<BaseActivity> activityWeakReference;
    public VerficationPresenter(VerficationView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<VerficationView>(view);
        activityWeakReference = new WeakReference<BaseActivity>(activity);
        model = new VerficationModel();
    }

    /**
     * Passes the caller's map to the model as is; the result comes back through SendSuccess or
     * SendError on the view the weak reference holds when the callback runs.
     */
    public void sendCode(HashMap<String, Object> map){
        model.sendCode(map, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's onError runs first, then the view is notified.
                super.onError(e);
                reference.get().SendError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<Object> result) {
                reference.get().SendSuccess(msg, result);
            }
        });
    }

    /**
     * Same pattern as sendCode, reporting through the CheckCode pair instead.
     */
    public void checkCode(HashMap<String, Object> map){
        model.checkCode(map, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reference.get().CheckCodeError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<Object> result) {
                reference.get().CheckCodeSuccess(msg, result);
            }
        });
    }
}
