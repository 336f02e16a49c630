/*
 * Loads the list of telephone areas through TelAreaModel, with no parameters, and forwards it to
 * TelAreaView. The presenter is activity-only. The activity's lifecycle subject is forwarded to
 * the superclass, and getAreas passes it to the model along with the activity as the subscriber's
 * context.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.TelAreaEntity;
import com.welderia.bizshop.mvp.model.TelAreaModel;
import com.welderia.bizshop.mvp.view.TelAreaView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.List;

public class TelAreaPresenter extends BasicPresenter {
    private WeakReference<TelAreaView> reference;
    private TelAreaModel model;
    /**
     * The only host reference, read without a null branch since there is no fragment path.
     */
    private WeakReference<BaseActivity> activityWeakReference;

    public TelAreaPresenter(TelAreaView view, BaseActivity activity) {
        super(activity.lifeCycleSubject);
        reference = new WeakReference<>(view);
        activityWeakReference = new WeakReference<>(activity);
        model = new TelAreaModel();
    }

    public void getAreas() {
        // The result is a list of TelAreaEntity wrapped in HttpResult. The view receives that
        // wrapper along with the message.
        model.getAreas(lifeCycleSubject, new RxTSubscriber<HttpResult<List<TelAreaEntity>>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e) {
                // Base handling runs first, then AreaError.
                super.onError(e);
                reference.get().AreaError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<List<TelAreaEntity>> result) {
                reference.get().AreaSuccess(msg, result);
            }
        });
    }

}
