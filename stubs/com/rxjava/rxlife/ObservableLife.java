// Stand-in for RxLife's lifecycle-bound observable (not served): subscribe(observer) calls the
// observer on the main thread, unless the owner is destroyed by then.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        // After the owner is destroyed the upstream keeps running and its events are only dropped
        // here, whereas RxLife disposes the subscription.
        upstream.observeOn(Schedulers.from(main::post)).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T value) {
                if (!isDestroyed()) observer.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                if (!isDestroyed()) observer.onError(e);
            }

            @Override
            public void onComplete() {
                if (!isDestroyed()) observer.onComplete();
            }
        });
    }

    private boolean isDestroyed() {
        return owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
