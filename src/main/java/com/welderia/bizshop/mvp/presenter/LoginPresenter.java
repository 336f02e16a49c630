/*
 * Submits login params through LoginModel and reports the result to a LoginView. Only an activity
 * can host it: its lifeCycleSubject goes to the base class and then to the model call, and the
 * activity is the subscriber's context.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.LoginEntity;
import com.welderia.bizshop.mvp.model.LoginModel;
import com.welderia.bizshop.mvp.view.LoginView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginPresenter extends BasicPresenter
{
    /**
     * Weak, so a login still in flight does not keep the view alive.
     */
    private WeakReference<LoginView> reference;
    private WeakReference<BaseActivity> activityWeakReference;
    private LoginModel model;

    public LoginPresenter(LoginView view, BaseActivity activity)
    {
        super(activity.lifeCycleSubject);
        this.reference = new WeakReference<LoginView>(view);
        this.activityWeakReference = new WeakReference<BaseActivity>(activity);
        this.model = new LoginModel();
    }

    public void login(HashMap<String, Object> params)
    {
        // params pass unchanged. On failure the base onError runs first and then LoginError; on
        // success LoginSuccess receives the message and result.
        model.login(params, lifeCycleSubject, new RxTSubscriber<HttpResult<LoginEntity>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().LoginError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<LoginEntity> result)
            {
                reference.get().LoginSuccess(message, result);
            }
        });
    }
}
