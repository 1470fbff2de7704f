// Stand-in for RxHttp's global settings (the library is not served): the response cache and the
// request fields left out of its keys.
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cache.CacheMode;

public final class RxHttpPlugins {
    static File cacheDir;
    static long cacheMaxSize;
    static CacheMode cacheMode;
    static final Set<String> excludedKeys = new HashSet<>();

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    public static File cacheDir() {
        return cacheDir;
    }

    public static long cacheMaxSize() {
        return cacheMaxSize;
    }

    public static CacheMode cacheMode() {
        return cacheMode;
    }

    public static boolean isExcluded(String key) {
        return excludedKeys.contains(key);
    }
}
