/*
 * Asks SendFeeModel for a fee, as a single SendFeeEntity, based on a caller-supplied parameter
 * map, and relays the outcome to SendFeeView's Fee* callbacks. It may be hosted by an activity or
 * a fragment. The constructor stores a weak reference to just one of them and forwards that host's
 * lifecycle subject to the superclass for use in fee.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.SendFeeEntity;
import com.welderia.bizshop.mvp.model.SendFeeModel;
import com.welderia.bizshop.mvp.view.SendFeeView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SendFeePresenter extends BasicPresenter {
    private WeakReference<SendFeeView> reference;
    private SendFeeModel model;
    /**
     * Stays null for fragment-built presenters, and fee keys its context choice on that.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;

    public SendFeePresenter(SendFeeView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new SendFeeModel();
    }

    public SendFeePresenter(SendFeeView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new SendFeeModel();
    }

    public void fee(HashMap<String, Object> map) {
        // With a fragment host, the activity comes from fragment.getActivity() at the moment fee
        // is invoked.
        model.fee(map, lifeCycleSubject, new RxTSubscriber<HttpResult<SendFeeEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // Base error handling precedes FeeError.
                super.onError(e);
                reference.get().FeeError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<SendFeeEntity> result) {
                // The view gets the full HttpResult, not just the SendFeeEntity.
                reference.get().FeeSuccess(msg, result);
            }
        });
    }

}
