/*
 * Submits a password change through ModifyPwdModel and reports the outcome to a ModifyPwdView. An
 * activity or a fragment can host it, and the host's lifeCycleSubject goes to the base class and
 * then to the model call.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.mvp.model.ModifyPwdModel;
import com.welderia.bizshop.mvp.view.ModifyPwdView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ModifyPwdPresenter extends BasicPresenter
{
    private WeakReference<ModifyPwdView> reference;
    private WeakReference<BaseActivity> activityWeakReference;
    /**
     * Null when built from an activity, just as the activity reference is null when built from a
     * fragment.
     */
    private WeakReference<BaseFragment> fragmentWeakReference;
    private ModifyPwdModel model;

    public ModifyPwdPresenter(ModifyPwdView view, BaseActivity activity)
    {
        super(activity.lifeCycleSubject);
        this.reference = new WeakReference<ModifyPwdView>(view);
        this.activityWeakReference = new WeakReference<BaseActivity>(activity);
        this.model = new ModifyPwdModel();
    }

    public ModifyPwdPresenter(ModifyPwdView view, BaseFragment fragment)
    {
        super(fragment.lifeCycleSubject);
        this.reference = new WeakReference<ModifyPwdView>(view);
        this.fragmentWeakReference = new WeakReference<BaseFragment>(fragment);
        this.model = new ModifyPwdModel();
    }

    public void modifyPwd(HashMap<String, Object> params)
    {
        // The context is the activity if one was given, else the fragment's getActivity(). params
        // pass through unchanged, and the Object payload reaches the view untyped.
        model.modifyPwd(params, lifeCycleSubject, new RxTSubscriber<HttpResult<Object>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                // The base error handling runs before the view is told of the failure.
                reference.get().ModifyError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<Object> result)
            {
                reference.get().ModifySuccess(message, result);
            }
        });
    }
}
