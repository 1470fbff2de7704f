// Stand-in for the HTTP request layer's global settings (the library is not served): the response
// cache and the request fields left out of its keys.
package l;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class e_2 {
    static File cacheDir;
    static long cacheMaxSize;
    static l.f.b.b cacheMode;
    static final Set<String> excludedKeys = new HashSet<>();

    public static void h(File dir, long maxSize, l.f.b.b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    public static File cacheDir() {
        return cacheDir;
    }

    public static long cacheMaxSize() {
        return cacheMaxSize;
    }

    public static l.f.b.b cacheMode() {
        return cacheMode;
    }

    public static boolean isExcluded(String key) {
        return excludedKeys.contains(key);
    }
}
