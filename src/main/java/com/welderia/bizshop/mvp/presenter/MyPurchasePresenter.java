/*
 * Loads a purchase list through MyPurchaseModel for a view that lives in a fragment. The caller's
 * query map and the fragment's lifecycle subject go to the model. A single PurchaseListEntity
 * result, or the error, is relayed to MyPurchaseView. Only a fragment constructor exists, so there
 * is no activity branch.
 */
package com.welderia.bizshop.mvp.presenter;

import com.welderia.bizshop.base.BaseFragment;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.PurchaseListEntity;
import com.welderia.bizshop.mvp.model.MyPurchaseModel;
import com.welderia.bizshop.mvp.view.MyPurchaseView;
import com.welderia.bizshop.net.RxTSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MyPurchasePresenter extends BasicPresenter {
    private WeakReference<MyPurchaseView> reference;
    private MyPurchaseModel model;
    private WeakReference<BaseFragment> fragmentWeakReference;

    public MyPurchasePresenter(MyPurchaseView view, BaseFragment fragment) {
        super(fragment.lifeCycleSubject);
        reference = new WeakReference<>(view);
        fragmentWeakReference = new WeakReference<>(fragment);
        model = new MyPurchaseModel();
    }

    public void list(HashMap<String, Object> map) {
        // The subscriber gets the fragment's getContext(), not its activity as in the presenters
        // that accept both hosts. The context is read when list is called.
        model.list(map, lifeCycleSubject, new RxTSubscriber<HttpResult<PurchaseListEntity>>(fragmentWeakReference.get().getContext()) {
            @Override
            public void onError(Throwable e) {
                // Base error handling comes before the view's ListError.
                super.onError(e);
                reference.get().ListError(e);
            }

            @Override
            public void onSuccess(String msg, HttpResult<PurchaseListEntity> result) {
                reference.get().ListSuccess(msg, result);
            }
        });
    }
}
