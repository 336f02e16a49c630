/*
 * Fetches one TradeDetailEntity through TradeDetailModel for the parameters the caller puts in the
 * map, and reports it to TradeDetailView's Detail* callbacks. An activity or a fragment can host
 * it. The constructor sets one weak host reference and leaves the other null. It also forwards the
 * host's lifecycle subject to the superclass, and tradeDetail later passes it to the model.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.TradeDetailEntity;
import com.welderia.bizshop.mvp.model.TradeDetailModel;
import com.welderia.bizshop.mvp.view.TradeDetailView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TradeDetailPresenter extends BasicPresenter {
    private WeakReference<TradeDetailView> reference;
    /**
     * Null for a fragment-built presenter; tradeDetail's ternary uses that to select its context.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;
    private TradeDetailModel model;

    public TradeDetailPresenter(TradeDetailView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new TradeDetailModel();
    }

    public TradeDetailPresenter(TradeDetailView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new TradeDetailModel();
    }

    public void tradeDetail(HashMap<String, Object> map) {
        // The fragment's host activity is looked up when tradeDetail runs. An activity-built
        // presenter uses its stored activity instead.
        model.tradeDetail(map, lifeCycleSubject, new RxTSubscriber<HttpResult<TradeDetailEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // Base error handling runs before DetailError.
                super.onError(e);
                reference.get().DetailError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<TradeDetailEntity> result) {
                // The whole HttpResult, not just the entity, goes to the view along with the
                // message.
                reference.get().DetailSuccess(msg, result);
            }
        });
    }

}
