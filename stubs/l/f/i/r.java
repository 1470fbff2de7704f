// Stand-in for the HTTP request layer's request (the library is not served): posts its form fields
// to the base URL plus its path with the OkHttp client set up in HttpInitializer. The base URL is
// ApiConfig.baseUrl unless the setting app.baseUrl (a JVM system property) points elsewhere.
package l.f.i;

import com.rxjava.rxlife.f_2;
import com.zenvafen.translation.qten.entity.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import l.e_2;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

public abstract class r {
    static OkHttpClient client;
    static boolean debug;
    private final String path;
    final Map<String, Object> params = new TreeMap<>();

    r(String path) {
        this.path = path;
    }

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(this, type);
    }

    /** Runs the request on the calling thread and returns the response body. */
    public String execute() throws IOException {
        String url = System.getProperty("app.baseUrl", ApiConfig.baseUrl) + path;
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder key = new StringBuilder(path);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() == null) continue;
            form.add(e.getKey(), String.valueOf(e.getValue()));
            if (!e_2.isExcluded(e.getKey())) key.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        File cache = e_2.cacheDir() == null ? null : new File(e_2.cacheDir(), ByteString.encodeUtf8(key.toString()).md5().hex());
        if (debug) android.util.Log.d("RxHttp", "POST " + url + " " + params);
        OkHttpClient http = client != null ? client : new OkHttpClient();
        try (Response response = http.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            String body = response.body().string();
            if (cache != null) store(cache, body);
            return body;
        } catch (IOException e) {
            if (cache != null && cache.exists() && e_2.cacheMode() == l.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE) {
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
        for (int i = 0; size > e_2.cacheMaxSize() && i < files.length; i++) {
            if (files[i].equals(cache)) continue;
            size -= files[i].length();
            files[i].delete();
        }
    }
}
