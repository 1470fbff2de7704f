// Stand-in for the HTTP request layer's form request and its global client (the library is not
// served): p.n(path) starts a POST form request, d(key, value) adds a field.
package l.f.i;

import okhttp3.OkHttpClient;

public class p extends r {

    private p(String path) {
        super(path);
    }

    public static p n(String path) {
        return new p(path);
    }

    public p d(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs each request when debug is on. */
    public static void p(boolean debug, boolean segmentPrint) {
        r.debug = debug;
    }
}
