/*
 * Feeds a financing view with three requests, a banner fetch, a list by parameters and a detail
 * lookup, each routed from FinancingModel through an RxTSubscriber to the matching view success or
 * error method. It can be built from a fragment or an activity; only the matching weak reference
 * is set, and each request uses that to pick the subscriber's context. The owner's lifecycle
 * subject is shared with every request through BasicPresenter.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.BiPlanDetailEntity;
import com.welderia.bizshop.entity.FinancingBannerEntity;
import com.welderia.bizshop.entity.FinancingEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.mvp.model.FinancingModel;
import com.welderia.bizshop.mvp.view.FinancingView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FinancingPresenter extends BasicPresenter {

    private WeakReference<FinancingView> reference;
    private WeakReference<BaseFragment> fragmentWeakReference;
    /**
     * Null when built from a fragment; every request checks this to choose between the activity
     * and the fragment's getActivity().
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private FinancingModel model;

    /**
     * The fragment's subject, not the host activity's, is used for all later requests.
     */
    public FinancingPresenter(FinancingView curFinancingView, BaseFragment baseFragment) {
        super(baseFragment.lifeCycleSubject);
        reference = new WeakReference<>(curFinancingView);
        fragmentWeakReference = new WeakReference<>(baseFragment);
        model = new FinancingModel();
    }

    public FinancingPresenter(FinancingView curFinancingView, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(curFinancingView);
        activityWeakReference = new WeakReference<>(activity);
        model = new FinancingModel();
    }

    public void banner() {
        // Takes no parameters; with a fragment owner, the fragment must still be reachable here
        // because its reference is read without a check.
        model.banner(lifeCycleSubject, new RxTSubscriber<HttpResult<FinancingBannerEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // Base handling runs first, then the view's BannerError.
                super.onError(e);
                reference.get().BannerError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<FinancingBannerEntity> object) {
                reference.get().BannerSuccess(msg, object);
            }
        });
    }

    /**
     * params goes to the model unchanged, and the whole HttpResult goes to ListSuccess.
     */
    public void list(HashMap<String, Object> params) {
        model.list(params, lifeCycleSubject, new RxTSubscriber<HttpResult<FinancingEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reference.get().ListError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<FinancingEntity> object) {
                reference.get().ListSuccess(msg, object);
            }
        });
    }

    /**
     * Same context choice and callback order as banner and list.
     */
    public void detail(HashMap<String, Object> params) {
        model.detail(params, lifeCycleSubject, new RxTSubscriber<HttpResult<BiPlanDetailEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reference.get().DetailError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<BiPlanDetailEntity> object) {
                reference.get().DetailSuccess(msg, object);
            }
        });
    }
}
