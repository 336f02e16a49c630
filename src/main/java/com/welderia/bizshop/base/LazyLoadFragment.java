/*
 * Runs lazyLoad once for each created view, at the first moment the view is ready and the page is
 * visible. Either onActivityCreated or setUserVisibleHint can complete that pair, and both go
 * through tryLoad, which sets isLoaded so the load never runs twice. onDestroyView clears both
 * flags, so the next view gets its own load.
 */
package com.welderia.bizshop.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 懒加载 Fragment：视图创建完成并且页面可见时才调用一次 lazyLoad()。
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isPrepared;
    private boolean isLoaded;

    /** 视图创建完成后调用 */
    public abstract void initPrepare();

    /** 页面第一次可见时调用 */
    public abstract void lazyLoad();

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // initPrepare runs before tryLoad, so views are set up before lazyLoad uses them.
        initPrepare();
        tryLoad();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    private void tryLoad() {
        // A page that is visible before its view exists gets setUserVisibleHint(true) first, which
        // fails the isPrepared check; onActivityCreated then loads it.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // 视图重新创建后再加载一次
        isPrepared = false;
        isLoaded = false;
    }
}
