// Plain stand-in for Umeng's analytics agent (Umeng's artifacts are not served here; an analytics
// service is not rebuilt).
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
