/*
 * Queries UpdateModel with a caller-supplied parameter map for a list of UpdateEntity and forwards
 * the outcome to UpdateView's Update* callbacks. The presenter can be built from an activity or a
 * fragment. That host provides the lifecycle subject passed to the model, and the activity that
 * backs the RxTSubscriber. View and host are held weakly.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.UpdateEntity;
import com.welderia.bizshop.mvp.model.UpdateModel;
import com.welderia.bizshop.mvp.view.UpdateView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class UpdatePresenter extends BasicPresenter {
    private WeakReference<UpdateView> reference;
    private UpdateModel model;
    /**
     * Only the activity constructor sets this; update checks it for null to decide whether to go
     * through the fragment.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;

    public UpdatePresenter(UpdateView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new UpdateModel();
    }

    public UpdatePresenter(UpdateView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new UpdateModel();
    }

    public void update(HashMap<String, Object> map) {
        // For a fragment host, getActivity() is read from the fragment at the moment update is
        // called.
        model.update(map, lifeCycleSubject, new RxTSubscriber<HttpResult<List<UpdateEntity>>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // The inherited onError runs before UpdateError receives the throwable.
                super.onError(e);
                reference.get().UpdateError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<List<UpdateEntity>> result) {
                reference.get().UpdateSuccess(msg, result);
            }
        });
    }

}
