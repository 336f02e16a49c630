/*
 * Serves a fragment that shows three data sets, a home list, a detail record and notices. Each is
 * fetched by its own HomeModel call and delivered to the matching pair of HomeView callbacks. The
 * fragment's lifeCycleSubject goes to the base class and is passed with every request. The three
 * methods share no state, so they can be called in any order. Each builds a new subscriber with
 * the fragment's getContext() as its context, runs the base error handling before the view's error
 * callback, and forwards the message and result unchanged on success.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.CurrencyDetailEntity;
import com.welderia.bizshop.entity.HomeListEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.NoticeEntity;
import com.welderia.bizshop.mvp.model.HomeModel;
import com.welderia.bizshop.mvp.view.HomeView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class HomePresenter extends BasicPresenter
{
    private WeakReference<HomeView> reference;
    /**
     * Used only to get a context for each new subscriber, and read when each request starts.
     */
    private WeakReference<BaseFragment> fragmentWeakReference;
    private HomeModel model;

    public HomePresenter(HomeView view, BaseFragment fragment)
    {
        super(fragment.lifeCycleSubject);
        this.reference = new WeakReference<HomeView>(view);
        this.fragmentWeakReference = new WeakReference<BaseFragment>(fragment);
        this.model = new HomeModel();
    }

    public void homeList()
    {
        // The home list request takes no params, only the lifecycle subject and the subscriber.
        model.homeList(lifeCycleSubject, new RxTSubscriber<HttpResult<List<HomeListEntity>>>(fragmentWeakReference.get().getContext()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().HomeListError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<List<HomeListEntity>> result)
            {
                reference.get().HomeListSuccess(message, result);
            }
        });
    }

    public void detail(HashMap<String, Object> params)
    {
        // params go to the model as given, and the result is a single CurrencyDetailEntity, not a
        // list.
        model.detail(params, lifeCycleSubject, new RxTSubscriber<HttpResult<CurrencyDetailEntity>>(fragmentWeakReference.get().getContext()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().DetailError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<CurrencyDetailEntity> result)
            {
                reference.get().DetailSuccess(message, result);
            }
        });
    }

    public void notice()
    {
        // The notices come back as a List of NoticeEntity and reach NoticeSuccess unchanged.
        model.notice(lifeCycleSubject, new RxTSubscriber<HttpResult<List<NoticeEntity>>>(fragmentWeakReference.get().getContext()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().NoticeError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<List<NoticeEntity>> result)
            {
                reference.get().NoticeSuccess(message, result);
            }
        });
    }
}
