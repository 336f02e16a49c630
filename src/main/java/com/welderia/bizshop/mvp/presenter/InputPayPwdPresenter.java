/*
 * Sends five requests that go with a pay-password entry: send, openMember, buy, buyDetail and
 * invest, each through its own InputPayPwdModel call with caller-supplied params. An activity or a
 * fragment can host it, and either way the host's lifeCycleSubject goes to the base class and then
 * to each model call. Every method makes a new subscriber with its context picked the same way,
 * runs the base onError before the view's matching error callback, and forwards the message and
 * result to the matching success callback. The methods share only the references and the model, so
 * they can be called in any order or more than once.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEOBuyDetailEntity;
import com.welderia.bizshop.entity.IEOBuyEntity;
import com.welderia.bizshop.entity.SendEntity;
import com.welderia.bizshop.mvp.model.InputPayPwdModel;
import com.welderia.bizshop.mvp.view.InputPayPwdView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class InputPayPwdPresenter extends BasicPresenter
{
    private WeakReference<InputPayPwdView> reference;
    /**
     * Set only by the activity constructor; it is null when the presenter is built from a
     * fragment.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    /**
     * Set only by the fragment constructor; it is null when the presenter is built from an
     * activity.
     */
    private WeakReference<BaseFragment> fragmentWeakReference;
    private InputPayPwdModel model;

    public InputPayPwdPresenter(InputPayPwdView view, BaseActivity activity)
    {
        super(activity.lifeCycleSubject);
        this.reference = new WeakReference<InputPayPwdView>(view);
        this.activityWeakReference = new WeakReference<BaseActivity>(activity);
        this.model = new InputPayPwdModel();
    }

    public InputPayPwdPresenter(InputPayPwdView view, BaseFragment fragment)
    {
        super(fragment.lifeCycleSubject);
        this.reference = new WeakReference<InputPayPwdView>(view);
        this.fragmentWeakReference = new WeakReference<BaseFragment>(fragment);
        this.model = new InputPayPwdModel();
    }

    public void send(HashMap<String, Object> params)
    {
        // activityWeakReference is null only after the fragment constructor, so the fragment's
        // getActivity() is used then; otherwise the stored activity is the context.
        model.send(params, lifeCycleSubject, new RxTSubscriber<HttpResult<SendEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().SendError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<SendEntity> result)
            {
                reference.get().SendSuccess(message, result);
            }
        });
    }

    public void openMember(HashMap<String, Object> params)
    {
        // openMember has an Object payload, so the view receives the HttpResult with no specific
        // entity type.
        model.openMember(params, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().OpenMemberError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<Object> result)
            {
                reference.get().OpenMemberSuccess(message, result);
            }
        });
    }

    public void buy(HashMap<String, Object> params)
    {
        // buy returns an IEOBuyEntity, and buyDetail below fetches the IEOBuyDetailEntity
        // separately with its own params.
        model.buy(params, lifeCycleSubject, new RxTSubscriber<HttpResult<IEOBuyEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().BuyError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<IEOBuyEntity> result)
            {
                reference.get().BuySuccess(message, result);
            }
        });
    }

    public void buyDetail(HashMap<String, Object> params)
    {
        // Same context choice and callback order as buy, routed to BuyDetailError and
        // BuyDetailSuccess.
        model.buyDetail(params, lifeCycleSubject, new RxTSubscriber<HttpResult<IEOBuyDetailEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().BuyDetailError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<IEOBuyDetailEntity> result)
            {
                reference.get().BuyDetailSuccess(message, result);
            }
        });
    }

    public void invest(HashMap<String, Object> params)
    {
        // Same pattern as openMember: the result is untyped, and errors reach InvestError only
        // after the base handling.
        model.invest(params, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().InvestError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<Object> result)
            {
                reference.get().InvestSuccess(message, result);
            }
        });
    }
}
