// Stand-in for RxHttp's cache modes (the library is not served).
package rxhttp.wrapper.cache;

/**
 * Only one of RxHttp's modes.
 */
public enum CacheMode {
    /** Ask the network; when it fails, answer from the last good response cached for the request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
