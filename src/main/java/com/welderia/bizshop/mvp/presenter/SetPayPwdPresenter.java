/*
 * Sends the caller's parameter map through SetPayPwdModel's register call and passes the
 * RegisterEntity result, or the error, to SetPayPwdView's Register* callbacks. Only an activity
 * can host it. That activity supplies both the lifecycle subject and the subscriber's context.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.RegisterEntity;
import com.welderia.bizshop.mvp.model.SetPayPwdModel;
import com.welderia.bizshop.mvp.view.SetPayPwdView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SetPayPwdPresenter extends BasicPresenter {
    private WeakReference<SetPayPwdView> reference;
    /**
     * Sole host reference; register reads it directly because no fragment constructor exists.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private SetPayPwdModel model;

    public SetPayPwdPresenter(SetPayPwdView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);

        model = new SetPayPwdModel();
    }

    public void register(HashMap<String, Object> map) {
        // The activity is dereferenced at call time, when register is invoked.
        model.register(map, lifeCycleSubject, new RxTSubscriber<HttpResult<RegisterEntity>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // The inherited onError runs before RegisterError.
                super.onError(e);
                reference.get().RegisterError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<RegisterEntity> result) {
                reference.get().RegisterSuccess(msg, result);
            }
        });
    }
}
