/*
 * Sets global networking config: init gives RxHttp an OkHttp client with cookies stored under the
 * external cache directory, 10-second connect, read and write timeouts and the HttpsUtils SSL
 * settings, then configures its response cache.
 */
package com.zenvafen.translation.qten.d;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

/**
 * 这里只是设置一些全局的配置
 */
public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application app) {
        File cookieDir = new File(app.getExternalCacheDir(), "RxHttpCookie");
        HttpsUtils.SSLParams param = HttpsUtils.getSslSocketFactory();
        RxHttp.init(new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(param.sSLSocketFactory, param.trustManager)
                .build());
        RxHttp.setDebug(true, true);
        // The cache is capped at 100 * 1000 = 100,000 bytes; requests go to the network and read
        // the cache only when that fails.
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 100 * 1000L,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Parameters named time are left out of cache keys, so requests differing only in time
        // share one entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
