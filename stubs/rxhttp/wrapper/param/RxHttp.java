// Stand-in for RxHttp's request (the library is not served): posts its form fields to the base URL
// plus its path with the OkHttp client set up in HttpInitializer. The base URL is ApiConfig.baseUrl
// unless the setting app.baseUrl (a JVM system property) points elsewhere.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.zenvafen.translation.qten.entity.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;

public abstract class RxHttp {
    static OkHttpClient client;
    static boolean debug;
    private final String path;
    final Map<String, Object> params = new TreeMap<>();

    RxHttp(String path) {
        this.path = path;
    }

    /** Starts a POST form request to the path. */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs each request when debug is on. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    /** Runs the request off the main thread and parses the JSON body with Gson. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type)).subscribeOn(Schedulers.io());
    }

    /** Runs the request on the calling thread and returns the response body. */
    public String execute() throws IOException {
        String url = System.getProperty("app.baseUrl", ApiConfig.baseUrl) + path;
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder key = new StringBuilder(path);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() == null) continue;
            form.add(e.getKey(), String.valueOf(e.getValue()));
            if (!RxHttpPlugins.isExcluded(e.getKey())) key.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        File cache = RxHttpPlugins.cacheDir() == null ? null : new File(RxHttpPlugins.cacheDir(), ByteString.encodeUtf8(key.toString()).md5().hex());
        if (debug) android.util.Log.d("RxHttp", "POST " + url + " " + params);
        OkHttpClient http = client != null ? client : new OkHttpClient();
        try (Response response = http.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            String body = response.body().string();
            if (cache != null) store(cache, body);
            return body;
        } catch (IOException e) {
            if (cache != null && cache.exists() && RxHttpPlugins.cacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
                return new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
            }
            throw e;
        }
    }

    private static void store(File cache, String body) throws IOException {
        File dir = cache.getParentFile();
        dir.mkdirs();
        Files.write(cache.toPath(), body.getBytes(StandardCharsets.UTF_8));
        File[] files = dir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) size += f.length();
        for (int i = 0; size > RxHttpPlugins.cacheMaxSize() && i < files.length; i++) {
            if (files[i].equals(cache)) continue;
            size -= files[i].length();
            files[i].delete();
        }
    }
}
