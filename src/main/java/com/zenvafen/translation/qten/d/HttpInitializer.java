package com.zenvafen.translation.qten.d;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.i.p;
import l.f.l.a;

import okhttp3.OkHttpClient;

/**
 * 这里只是设置一些全局的配置
 */
public class HttpInitializer {
    static {
        // Builds a client at class load and discards it; it is never used by init().
        new OkHttpClient.Builder().build();
    }

    /**
     * Global HTTP setup, to run once before any request; both cookie and cache directories sit
     * under the external cache dir.
     */
    public static void init(Application app) {
        File cookieDir = new File(app.getExternalCacheDir(), "RxHttpCookie");
        a.c param = a.c();
        // All requests share 10 second connect, read and write timeouts and the cookie jar stored
        // in RxHttpCookie.
        p.m(new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(param.a, param.b)
                .build());
        p.p(true, true);
        // Cache under RxHttpCache with a 100 * 1000 byte limit, falling back to cached responses
        // when the network request fails.
        e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"), 100 * 1000L,
                l.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
