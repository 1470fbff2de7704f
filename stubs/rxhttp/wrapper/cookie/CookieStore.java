// Stand-in for RxHttp's cookie store (the library is not served): keeps each host's cookies in a
// file under the given folder.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Reads and rewrites the host's file on every call and keeps no cookies in memory or size limit,
 * unlike RxHttp's store, which also caches cookies in memory and caps its disk cache.
 */
public class CookieStore implements CookieJar {
    private final File dir;

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> all = new ArrayList<>(loadForRequest(url));
        for (Cookie cookie : cookies) {
            all.removeIf(c -> c.name().equals(cookie.name()) && c.path().equals(cookie.path()));
            all.add(cookie);
        }
        StringBuilder text = new StringBuilder();
        for (Cookie c : all) text.append(c).append('\n');
        try {
            dir.mkdirs();
            Files.write(new File(dir, url.host()).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        File file = new File(dir, url.host());
        if (!file.exists()) return result;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) result.add(cookie);
            }
        } catch (IOException ignored) {
        }
        return result;
    }
}
