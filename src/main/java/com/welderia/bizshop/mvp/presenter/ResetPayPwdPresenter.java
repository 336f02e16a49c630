/*
 * Submits a pay-password change through ResetPayPwdModel and reports success or failure to
 * ResetPayPwdView. The caller builds the parameter map. The constructor used, activity or
 * fragment, determines the lifecycle subject given to the model and the activity used by the
 * RxTSubscriber. The view and host are held through weak references.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.mvp.model.ResetPayPwdModel;
import com.welderia.bizshop.mvp.view.ResetPayPwdView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ResetPayPwdPresenter extends BasicPresenter {
    private WeakReference<ResetPayPwdView> reference;
    private ResetPayPwdModel model;
    /**
     * Null when the fragment constructor was used; modifyPayPwd checks it to decide where its
     * context comes from.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;

    public ResetPayPwdPresenter(ResetPayPwdView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new ResetPayPwdModel();
    }

    public ResetPayPwdPresenter(ResetPayPwdView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new ResetPayPwdModel();
    }

    public void modifyPayPwd(HashMap<String, Object> map) {
        // A fragment-built presenter passes the fragment's activity, resolved at call time, and an
        // activity-built one passes its stored activity. The result payload is untyped.
        model.modifyPayPwd(map, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first; ResetPayPwdError follows.
                super.onError(e);
                reference.get().ResetPayPwdError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<Object> result) {
                reference.get().ResetPayPwdSuccess(msg, result);
            }
        });
    }

}
