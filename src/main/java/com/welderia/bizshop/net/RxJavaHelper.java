/*
 * Builds RxJava transformers, used with compose, that run a request's subscription on the io
 * scheduler and deliver its items on the Android main thread. The second one also ends the stream
 * when a lifecycle subject emits one chosen event.
 */
package com.welderia.bizshop.net;

import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 请求线程切换：在 io 线程请求，在主线程回调。
 */
public class RxJavaHelper {

    public static <T> ObservableTransformer<T, T> observe() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 同 observe()，并在界面发出 event（如 DESTROY）时结束请求。
     */
    public static <T> ObservableTransformer<T, T> observeUntilEvent(final BehaviorSubject<LifeCycleEvent> lifeCycleSubject, final LifeCycleEvent event) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Only the chosen event counts: with DESTROY, a PAUSE emitted first leaves the
                // request running.
                Observable<LifeCycleEvent> stop = lifeCycleSubject.filter(new Predicate<LifeCycleEvent>() {
                    @Override
                    public boolean test(LifeCycleEvent e) {
                        return e == event;
                    }
                });
                // takeUntil ends the stream with onComplete, not an error, and no item reaches the
                // subscriber after the event. A BehaviorSubject replays its latest event on
                // subscription, so if that is already the chosen one the request ends at once.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).takeUntil(stop);
            }
        };
    }
}
