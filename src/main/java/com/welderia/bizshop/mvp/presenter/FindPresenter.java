/*
 * Fetches the find screen's content and its list data through FindModel and passes each outcome to
 * a FindView. Either an activity or a fragment can host it, and either constructor passes the
 * host's lifeCycleSubject to the base class; every model call then receives it. Both requests take
 * the same path: the model gets a subscriber whose onError runs the base handling first and then
 * tells the view, and whose onSuccess hands the message and result on unchanged.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.entity.FindListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.mvp.model.FindModel;
import com.welderia.bizshop.mvp.view.FindView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class FindPresenter extends BasicPresenter
{
    /**
     * Held weakly so a pending request does not keep the view alive; each callback reads it when
     * the response arrives.
     */
    private WeakReference<FindView> reference;
    /**
     * Only one of the two host references is set, and the constructor decides which; the other
     * stays null, and the subscriber context choice relies on that null.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;
    private FindModel model;

    public FindPresenter(FindView view, BaseActivity activity)
    {
        super(activity.lifeCycleSubject);
        this.reference = new WeakReference<FindView>(view);
        this.activityWeakReference = new WeakReference<BaseActivity>(activity);
        this.model = new FindModel();
    }

    public FindPresenter(FindView view, BaseFragment fragment)
    {
        super(fragment.lifeCycleSubject);
        this.reference = new WeakReference<FindView>(view);
        this.fragmentWeakReference = new WeakReference<BaseFragment>(fragment);
        this.model = new FindModel();
    }

    public void find()
    {
        // The subscriber's context is the stored activity when one was given; after the fragment
        // constructor activityWeakReference is null, so the fragment's getActivity() is used.
        model.find(lifeCycleSubject, new RxTSubscriber<HttpResult<FindEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().FindError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<FindEntity> result)
            {
                reference.get().FindSuccess(message, result);
            }
        });
    }

    public void list(HashMap<String, Object> params)
    {
        // Caller-supplied params go to the model unchanged, and the context is chosen as in find.
        model.list(params, lifeCycleSubject, new RxTSubscriber<HttpResult<List<FindListEntity>>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().ListError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<List<FindListEntity>> result)
            {
                reference.get().ListSuccess(message, result);
            }
        });
    }
}
