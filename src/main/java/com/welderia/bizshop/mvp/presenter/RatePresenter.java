/*
 * Retrieves one RateEntity through RateModel, with no request parameters, and passes the outcome
 * to RateView. Either an activity or a fragment can host it. The constructor copies that host's
 * lifecycle subject to the superclass, and rate hands it to the model together with a subscriber
 * backed by the host's activity.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.RateEntity;
import com.welderia.bizshop.mvp.model.RateModel;
import com.welderia.bizshop.mvp.view.RateView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;

public class RatePresenter extends BasicPresenter {
    private WeakReference<RateView> reference;
    private RateModel model;
    /**
     * Left null by the fragment constructor, which is how rate tells the two hosts apart.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;

    public RatePresenter(RateView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new RateModel();
    }

    public RatePresenter(RateView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new RateModel();
    }

    public void rate() {
        // When built from a fragment, getActivity() is read from the fragment each time rate is
        // called.
        model.rate(lifeCycleSubject, new RxTSubscriber<HttpResult<RateEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // The inherited onError runs before RateError is called.
                super.onError(e);
                reference.get().RateError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<RateEntity> result) {
                // The view receives both the message string and the full HttpResult.
                reference.get().RateSuccess(msg, result);
            }
        });
    }

}
