// Stand-in for the HTTP request layer's cache modes (the library is not served).
package l.f.b;

public enum b {
    /** Ask the network; when it fails, answer from the last good response cached for the request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
