/*
 * Fetches two lists for an invitation screen through MyInvitationModel: rewards filtered by a
 * caller-supplied parameter map, and invite codes, which need no parameters. Each call passes the
 * model the lifecycle subject taken from the host in the constructor, plus an RxTSubscriber built
 * on the host's activity. That subscriber forwards the outcome to the view's matching pair of
 * callbacks: List* for rewards and Code* for codes. Exactly one of the two host references is set
 * per instance, and that fixes where the subscriber's context comes from.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.InviteCodeEntity;
import com.welderia.bizshop.entity.MyInvitationEntity;
import com.welderia.bizshop.mvp.model.MyInvitationModel;
import com.welderia.bizshop.mvp.view.MyInvitationView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MyInvitationPresenter extends BasicPresenter {
    /**
     * The view is held weakly, so a pending request does not keep a finished screen reachable.
     */
    private WeakReference<MyInvitationView> reference;
    private MyInvitationModel model;
    /**
     * Set only by the activity constructor. It stays null when the fragment constructor runs, and
     * both request methods test for that.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;

    public MyInvitationPresenter(MyInvitationView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new MyInvitationModel();
    }

    public MyInvitationPresenter(MyInvitationView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new MyInvitationModel();
    }


    public void rewardlist(HashMap<String, Object> map) {
        // A null activity reference means this presenter was built from a fragment, so the
        // fragment's host activity is looked up now, at request time. Otherwise the stored
        // activity is used.
        model.rewardlist(map, lifeCycleSubject, new RxTSubscriber<HttpResult<List<MyInvitationEntity>>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first; only then does the view hear of
                // the failure.
                super.onError(e);
                reference.get().ListError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<List<MyInvitationEntity>> result) {
                reference.get().ListSuccess(msg, result);
            }
        });
    }

    public void code() {
        // Uses the same host selection as rewardlist. The model receives no query map here.
        model.code(lifeCycleSubject, new RxTSubscriber<HttpResult<List<InviteCodeEntity>>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                reference.get().CodeError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<List<InviteCodeEntity>> result) {
                reference.get().CodeSuccess(msg, result);
            }
        });
    }
}
