/*
 * Base for the app's fragments: it inflates the subclass layout without attaching it, binds views
 * with ButterKnife, and pushes LifeCycleEvent values into lifeCycleSubject from activity creation
 * through destroy. It also keeps one lazily created LoadingDialog and offers a connectivity check.
 */
package com.welderia.bizshop.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welderia.bizshop.R;
import com.welderia.bizshop.application.MyApplication;
import com.welderia.bizshop.widget.dialog.LoadingDialog;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Description:  BaseFragment
 */

public abstract class BaseFragment extends Fragment {
    private LoadingDialog loadingDialog;
    /**
     * BehaviorSubject replays the most recent event to each new subscriber, so a late subscriber
     * still sees the current lifecycle state.
     */
    public BehaviorSubject<LifeCycleEvent> lifeCycleSubject = BehaviorSubject.create();

    @LayoutRes protected abstract int getLayoutResId();

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // CREATE is emitted here, after the view exists and the host activity's onCreate has
        // finished.
        lifeCycleSubject.onNext(LifeCycleEvent.CREATE);
    }

    @Override public void onStart() {
        super.onStart();
        lifeCycleSubject.onNext(LifeCycleEvent.START);
    }

    @Override public void onResume() {
        super.onResume();
        lifeCycleSubject.onNext(LifeCycleEvent.RESUME);
    }

    @Override public void onPause() {
        super.onPause();
        lifeCycleSubject.onNext(LifeCycleEvent.PAUSE);
    }

    @Override public void onStop() {
        super.onStop();
        lifeCycleSubject.onNext(LifeCycleEvent.STOP);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here, but DESTROY waits for onDestroy, so in between the subject still
        // reports STOP.
        ButterKnife.reset(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        lifeCycleSubject.onNext(LifeCycleEvent.DESTROY);
    }


    protected void showDialog() {
        showDialog(getString(R.string.loading), false);
    }

    protected void showDialog(String message, boolean outsideCancelable) {
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.newInstance(message, outsideCancelable);
        }
        // Returns early while the dialog is on screen, so repeated calls before dismissal do
        // nothing; the first call's message and cancel setting stay in use.
        if (loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing()) {
            return;
        }
        loadingDialog.showDialog(getFragmentManager());
    }

    protected void dismissDialog() {
        // Does nothing if no dialog was ever requested or if the dialog fragment is hidden.
        if (null != loadingDialog && !loadingDialog.isHidden()) {
            loadingDialog.dismissDialog();
        }
    }

    protected boolean isNetworkAvailable() {
        Context context = MyApplication.Companion.getInstance();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Returns true at the first CONNECTED entry, so Wi-Fi down with mobile up still gives
            // true. It returns false when the manager or the array is null, or when no entry is
            // connected.
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; ++i) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


}
