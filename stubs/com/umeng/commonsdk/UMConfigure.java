// Plain stand-in for Umeng's analytics setup (Umeng's artifacts are not served here; an analytics
// service is not rebuilt).
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
