/*
 * Reads the display metrics of the given context's resources; the dp width is the pixel width
 * divided by the density, so 1080 pixels at density 2.75 give about 392.7 dp.
 */
package com.bramerel.aslkd.text.c;

import android.content.Context;

/**
 * Screen size in pixels and density-independent pixels.
 */
public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
