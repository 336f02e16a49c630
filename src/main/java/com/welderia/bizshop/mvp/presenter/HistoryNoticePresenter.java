/*
 * Loads the notice history list through HistoryNoticeModel and reports the outcome to a
 * HistoryNoticeView. Only an activity can host it: its lifeCycleSubject goes to the base class and
 * then to the model call, and the activity is the subscriber's context.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.NoticeEntity;
import com.welderia.bizshop.mvp.model.HistoryNoticeModel;
import com.welderia.bizshop.mvp.view.HistoryNoticeView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class HistoryNoticePresenter extends BasicPresenter
{
    /**
     * Weak, so a screen that has closed is not kept alive by a pending request; it is read only
     * when a callback fires.
     */
    private WeakReference<HistoryNoticeView> reference;
    private WeakReference<BaseActivity> activityWeakReference;
    private HistoryNoticeModel model;

    public HistoryNoticePresenter(HistoryNoticeView view, BaseActivity activity)
    {
        super(activity.lifeCycleSubject);
        this.reference = new WeakReference<HistoryNoticeView>(view);
        this.activityWeakReference = new WeakReference<BaseActivity>(activity);
        this.model = new HistoryNoticeModel();
    }

    public void noticeList(HashMap<String, Object> params)
    {
        // params pass to the model as given. On failure the base onError runs before
        // GetNoticeListError, and on success the message and result go to GetNoticeListSuccess.
        model.noticeList(params, lifeCycleSubject, new RxTSubscriber<HttpResult<List<NoticeEntity>>>(activityWeakReference.get()) {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                reference.get().GetNoticeListError(e);
            }

            @Override
            public void onSuccess(String message, HttpResult<List<NoticeEntity>> result)
            {
                reference.get().GetNoticeListSuccess(message, result);
            }
        });
    }
}
