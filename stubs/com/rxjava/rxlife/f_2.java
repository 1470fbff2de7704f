// Stand-in for RxLife's lifecycle-bound observable (not served): a(observer) runs the request off
// the main thread, parses the JSON body with Gson and calls the observer on the main thread, unless
// the scope's owner is destroyed by then.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import l.f.i.r;

public class f_2<T> {
    private final r request;
    private final Class<T> type;
    private h_2 scope;

    public f_2(r request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(h.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable result;
            try {
                T value = new Gson().fromJson(request.execute(), type);
                result = () -> {
                    observer.d(value);
                    observer.onComplete();
                };
            } catch (Exception e) {
                result = () -> observer.onError(e);
            }
            Runnable deliver = result;
            main.post(() -> {
                if (scope == null || !scope.isDestroyed()) deliver.run();
            });
        }).start();
    }
}
