/*
 * Fetches a single ProfitListEntity through ProfitListModel, using a caller-supplied parameter
 * map, and reports it to ProfitListView's ProfitList* callbacks. The constructor that runs sets
 * one host reference and leaves the other null. It also supplies the lifecycle subject that
 * profitList later forwards to the model. The view and host are weakly referenced.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.ProfitListEntity;
import com.welderia.bizshop.mvp.model.ProfitListModel;
import com.welderia.bizshop.mvp.view.ProfitListView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ProfitListPresenter extends BasicPresenter {
    private WeakReference<ProfitListView> reference;
    /**
     * Non-null only for the activity constructor; the null check in profitList depends on the
     * fragment constructor leaving it unset.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;
    private ProfitListModel model;

    public ProfitListPresenter(ProfitListView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new ProfitListModel();
    }

    public ProfitListPresenter(ProfitListView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new ProfitListModel();
    }

    /**
     * The map is passed to the model as given. The view receives the server message and the whole
     * HttpResult wrapper, not just the entity.
     */
    public void profitList(HashMap<String, Object> map) {
        // Context selection: the fragment's host activity if built from a fragment, otherwise the
        // stored activity.
        model.profitList(map, lifeCycleSubject, new RxTSubscriber<HttpResult<ProfitListEntity>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // Base handling runs first, then the view's ProfitListError.
                super.onError(e);
                reference.get().ProfitListError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<ProfitListEntity> result) {
                reference.get().ProfitListSuccess(msg, result);
            }
        });
    }

}
