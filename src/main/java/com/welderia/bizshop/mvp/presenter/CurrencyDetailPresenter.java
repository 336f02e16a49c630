/*
 * Drives a currency detail view from either a fragment or an activity: each public method starts
 * one CurrencyDetailModel request and forwards the result to a matching success or error method on
 * the view. Which constructor was used decides which weak reference is set, and every request
 * picks its subscriber context from that. The owner's lifecycle subject is stored once in
 * BasicPresenter and passed to all three requests.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.ReceiveEntity;
import com.welderia.bizshop.entity.RecordEntity;
import com.welderia.bizshop.entity.TradeDetailEntity;
import com.welderia.bizshop.mvp.model.CurrencyDetailModel;
import com.welderia.bizshop.mvp.view.CurrencyDetailView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class CurrencyDetailPresenter extends BasicPresenter {

    private WeakReference<CurrencyDetailView> reference;

    /**
     * Set only by the fragment constructor; stays null when built from an activity.
     */
    private WeakReference<BaseFragment> fragmentWeakReference;
    /**
     * Set only by the activity constructor; a null value here is how each request tells that the
     * presenter belongs to a fragment.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private CurrencyDetailModel model;

    /**
     * Uses the fragment's own lifecycle subject, so requests receive the fragment's subject rather
     * than the host activity's.
     */
    public CurrencyDetailPresenter(CurrencyDetailView currencyDetailView, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(currencyDetailView);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new CurrencyDetailModel();
    }

    public CurrencyDetailPresenter(CurrencyDetailView currencyDetailView, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(currencyDetailView);
        activityWeakReference = new WeakReference<>(activity);
        model = new CurrencyDetailModel();
    }

    public void recordList(HashMap<String, Object> params) {
        // Context choice, for example when built with a fragment: activityWeakReference is null,
        // so the fragment's getActivity() result is passed; when built with an activity, that
        // activity is passed directly. The fragment must still be reachable when this runs.
        model.recordList(params, lifeCycleSubject, new RxTSubscriber<HttpResult<List<RecordEntity>>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // Base error handling runs before the view's error method.
                super.onError(e);
                reference.get().RecordListError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<List<RecordEntity>> object) {
                reference.get().RecordListSuccess(msg, object);
            }
        });
    }

    public void receive(HashMap<String, Object> params) {
        model.receive(params, lifeCycleSubject, new RxTSubscriber<HttpResult<ReceiveEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reference.get().ReceiveError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<ReceiveEntity> object) {
                reference.get().ReceiveSuccess(msg, object);
            }
        });
    }

    /**
     * Same context rule as recordList; the TradeDetailEntity result goes to TradeDetailSuccess
     * unchanged.
     */
    public void tradeDetail(HashMap<String, Object> params) {
        model.tradeDetail(params, lifeCycleSubject, new RxTSubscriber<HttpResult<TradeDetailEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reference.get().TradeDetailError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<TradeDetailEntity> object) {
                reference.get().TradeDetailSuccess(msg, object);
            }
        });
    }


}
