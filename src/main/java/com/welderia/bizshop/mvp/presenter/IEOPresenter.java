/*
 * Fetches an IEO list and a single IEO detail through IEOModel for a fragment and passes each
 * outcome to an IEOView. The fragment's lifeCycleSubject goes to the base class and is handed to
 * both model calls. The fragment's getContext() is the context of each subscriber. Each error path
 * runs the base onError before the view callback, and each success forwards the message and result
 * unchanged.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.IEODetailEntity;
import com.welderia.bizshop.entity.IEOListEntity;
import com.welderia.bizshop.mvp.model.IEOModel;
import com.welderia.bizshop.mvp.view.IEOView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class IEOPresenter extends BasicPresenter
{
    private WeakReference<IEOView> reference;
    private WeakReference<BaseFragment> fragmentWeakReference;
    private IEOModel model;

    public IEOPresenter(IEOView view, BaseFragment fragment)
    {
        super(fragment.lifeCycleSubject);
        this.reference = new WeakReference<IEOView>(view);
        this.fragmentWeakReference = new WeakReference<BaseFragment>(fragment);
        this.model = new IEOModel();
    }

    public void list(HashMap<String, Object> params)
    {
        // The list response is one IEOListEntity wrapping the data, not a java.util.List.
        model.list(params, lifeCycleSubject, new RxTSubscriber<HttpResult<IEOListEntity>>(fragmentWeakReference.get().getContext()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().ListError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<IEOListEntity> result)
            {
                reference.get().ListSuccess(message, result);
            }
        });
    }

    public void detail(HashMap<String, Object> params)
    {
        // Same flow as list, but it uses the detail callbacks and an IEODetailEntity payload.
        model.detail(params, lifeCycleSubject, new RxTSubscriber<HttpResult<IEODetailEntity>>(fragmentWeakReference.get().getContext()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().DetailError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<IEODetailEntity> result)
            {
                reference.get().DetailSuccess(message, result);
            }
        });
    }
}
