/*
 * Sends a code request through RegisterModel with a caller-built parameter map and reports the
 * result to RegisterView's Send* callbacks. Only an activity can host this presenter. That
 * activity supplies both the lifecycle subject and the subscriber's context.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.mvp.model.RegisterModel;
import com.welderia.bizshop.mvp.view.RegisterView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RegisterPresenter extends BasicPresenter {
    private WeakReference<RegisterView> reference;
    private RegisterModel model;
    /**
     * The only host reference. With no fragment path, sendCode reads it directly without a null
     * branch.
     */
    private WeakReference<BaseActivity> activityWeakReference;

    public RegisterPresenter(RegisterView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new RegisterModel();
    }

    public void sendCode(HashMap<String, Object> map) {
        // The response payload is typed as Object, so the view gets the message and an untyped
        // HttpResult.
        model.sendCode(map, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // Base error handling runs before SendError.
                super.onError(e);
                reference.get().SendError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<Object> result) {
                reference.get().SendSuccess(msg, result);
            }
        });
    }

}
