/*
 * Loads a MineEntity and sends a logout through MineModel, and reports each outcome to a MineView.
 * An activity or a fragment can host it, and the host's lifeCycleSubject goes to the base class
 * and then to both model calls. Neither request takes params. Each subscriber's context is the
 * activity when one was given, otherwise the fragment's host activity. Errors go through the base
 * onError before the view callback.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.MineEntity;
import com.welderia.bizshop.mvp.model.MineModel;
import com.welderia.bizshop.mvp.view.MineView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;

public class MinePresenter extends BasicPresenter
{
    private WeakReference<MineView> reference;
    /**
     * The constructor sets exactly one of the two host references, and the other stays null.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;
    private MineModel model;

    public MinePresenter(MineView view, BaseActivity activity)
    {
        super(activity.lifeCycleSubject);
        this.reference = new WeakReference<MineView>(view);
        this.activityWeakReference = new WeakReference<BaseActivity>(activity);
        this.model = new MineModel();
    }

    public MinePresenter(MineView view, BaseFragment fragment)
    {
        super(fragment.lifeCycleSubject);
        this.reference = new WeakReference<MineView>(view);
        this.fragmentWeakReference = new WeakReference<BaseFragment>(fragment);
        this.model = new MineModel();
    }

    public void mine()
    {
        // A null activityWeakReference means a fragment host, so the fragment's getActivity()
        // becomes the context.
        model.mine(lifeCycleSubject, new RxTSubscriber<HttpResult<MineEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().MineError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<MineEntity> result)
            {
                reference.get().MineSuccess(message, result);
            }
        });
    }

    public void logout()
    {
        // logout has an Object payload, so the view receives the untyped HttpResult.
        model.logout(lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().LogoutError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<Object> result)
            {
                reference.get().LogoutSuccess(message, result);
            }
        });
    }
}
