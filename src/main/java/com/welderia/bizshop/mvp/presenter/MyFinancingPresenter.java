/*
 * Fetches a financing summary and a financing detail list through MyFinancingModel and passes each
 * to a MyFinancingView. An activity or a fragment can host it, and the host's lifeCycleSubject
 * goes to the base class and then to both model calls. Both methods take caller-supplied params
 * and make their own subscriber with the same context choice. Each runs the base onError before
 * the view's error callback and forwards the message and result on success.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.FinancingTradeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MyFinancingEntity;
import com.welderia.bizshop.mvp.model.MyFinancingModel;
import com.welderia.bizshop.mvp.view.MyFinancingView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MyFinancingPresenter extends BasicPresenter
{
    private WeakReference<MyFinancingView> reference;
    /**
     * Set only by the activity constructor. The fragment constructor leaves it null, and that null
     * makes both requests use the fragment's host activity.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;
    private MyFinancingModel model;

    public MyFinancingPresenter(MyFinancingView view, BaseActivity activity)
    {
        super(activity.lifeCycleSubject);
        this.reference = new WeakReference<MyFinancingView>(view);
        this.activityWeakReference = new WeakReference<BaseActivity>(activity);
        this.model = new MyFinancingModel();
    }

    public MyFinancingPresenter(MyFinancingView view, BaseFragment fragment)
    {
        super(fragment.lifeCycleSubject);
        this.reference = new WeakReference<MyFinancingView>(view);
        this.fragmentWeakReference = new WeakReference<BaseFragment>(fragment);
        this.model = new MyFinancingModel();
    }

    public void myFinancing(HashMap<String, Object> params)
    {
        // The context is the stored activity, or the fragment's getActivity() when no activity was
        // given.
        model.myFinancing(params, lifeCycleSubject, new RxTSubscriber<HttpResult<MyFinancingEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().MyFinancingError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<MyFinancingEntity> result)
            {
                reference.get().MyFinancingSuccess(message, result);
            }
        });
    }

    public void financingDetail(HashMap<String, Object> params)
    {
        // The detail call returns a FinancingTradeListEntity, which reaches FinancingDetailSuccess
        // unchanged.
        model.financingDetail(params, lifeCycleSubject, new RxTSubscriber<HttpResult<FinancingTradeListEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                // The base onError runs first, then FinancingDetailError receives the same
                // throwable.
                reference.get().FinancingDetailError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<FinancingTradeListEntity> result)
            {
                reference.get().FinancingDetailSuccess(message, result);
            }
        });
    }
}
