/*
 * Connects a currency screen to AddCurrencyModel: each public method starts one model request and
 * maps the subscriber's success and error callbacks to the matching view method. The view and the
 * activity are held through weak references, and the activity's lifecycle subject, taken at
 * construction, is passed to every request. Results come back only through the view methods; the
 * presenter keeps no data between calls.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.CurrencyEntity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.mvp.model.AddCurrencyModel;
import com.welderia.bizshop.mvp.view.AddCurrencyView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class AddCurrencyPresenter extends BasicPresenter{
    /**
     * Handed to each RxTSubscriber as its context; it is read when a request starts, not at
     * construction.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<AddCurrencyView> reference;
    private AddCurrencyModel model;

    public AddCurrencyPresenter(AddCurrencyView addCurrencyView, BaseActivity activity){
        super(activity.lifeCycleSubject);
        reference= new WeakReference<>(addCurrencyView);
        activityWeakReference= new WeakReference<>(activity);
        model = new AddCurrencyModel();
    }

    public void getCurrencyList(){
        model.currencyList(lifeCycleSubject, new RxTSubscriber<HttpResult<List<CurrencyEntity>>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // Base handling in RxTSubscriber runs first, then the view is told;
                // reference.get() is used without a null check, so the view must still be held
                // elsewhere when the reply arrives.
                super.onError(e);
                reference.get().GetCurrencyListError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<List<CurrencyEntity>> object) {
                reference.get().GetCurrencyListSuccess(msg, object);
            }
        });
    }

    /**
     * params is sent unchanged, and the untyped Object payload is passed on to AddSuccess as
     * received.
     */
    public void add(HashMap<String,Object> params){
        model.add(params, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reference.get().AddError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<Object> object) {
                reference.get().AddSuccess(msg, object);
            }
        });
    }

    /**
     * Same flow as add, routed to RemoveSuccess or RemoveError.
     */
    public void remove(HashMap<String,Object> params){
        model.remove(params, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reference.get().RemoveError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<Object> object) {
                reference.get().RemoveSuccess(msg, object);
            }
        });
    }
}
