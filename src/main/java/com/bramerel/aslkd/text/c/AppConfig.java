package com.bramerel.aslkd.text.c;

/**
 * App-wide configuration; the ad switches are filled in by LauncherActivity from the remote config.
 */
public final class AppConfig {
    /**
     * False until the remote config says otherwise, so ads are on by default.
     */
    public static boolean adDisabled;
    /** 2: interstitials are loaded on the main screen. */
    public static int adType = 2;
    /**
     * 0 until LauncherActivity fills it in.
     */
    public static int adMode;
    public static String umengAppKey = "";
    public static boolean enabled;

    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    /**
     * The app's own config key, the setting ad.configKey; "1" (the default) means no key of its
     * own, so the channel config (keyed by package name) is asked for.
     */
    public static String getConfigKey() {
        return System.getProperty("ad.configKey", "1");
    }

    /** The ad platform's splash slot id, the setting ad.splashCodeId; empty keeps ads off. */
    public static String getSplashCodeId() {
        return System.getProperty("ad.splashCodeId", "");
    }

    /**
     * adMode as decimal text, e.g. 2 gives "2".
     */
    public static String getMode() {
        return String.valueOf(adMode);
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }
}
