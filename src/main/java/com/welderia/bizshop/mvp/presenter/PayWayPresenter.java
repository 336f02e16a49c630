/*
 * Requests the available payment methods through PayWayModel with no parameters and hands the
 * list, or the error, to PayWayView. The presenter can be built from an activity or a fragment.
 * That choice decides which lifecycle subject the model receives and which activity backs the
 * RxTSubscriber. The view and host are held only weakly.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.PayWayEntity;
import com.welderia.bizshop.mvp.model.PayWayModel;
import com.welderia.bizshop.mvp.view.PayWayView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayWayPresenter extends BasicPresenter {
    private WeakReference<PayWayView> reference;
    private PayWayModel model;
    /**
     * Null whenever the fragment constructor was used; payWayList relies on that null to choose
     * its context source.
     */
    private WeakReference<BaseActivity> activityWeakReference;
    private WeakReference<BaseFragment> fragmentWeakReference;

    public PayWayPresenter(PayWayView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new PayWayModel();

    }

    public PayWayPresenter(PayWayView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new PayWayModel();
    }

    public void payWayList() {
        // For a fragment-built presenter, the activity is resolved from the fragment at request
        // time rather than stored up front.
        model.list(lifeCycleSubject, new RxTSubscriber<HttpResult<List<PayWayEntity>>>(activityWeakReference == null ? fragmentWeakReference.get().getActivity() : activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // The inherited error handling runs before ListError receives the throwable.
                super.onError(e);
                reference.get().ListError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<List<PayWayEntity>> result) {
                reference.get().ListSuccess(msg, result);
            }
        });
    }

}
