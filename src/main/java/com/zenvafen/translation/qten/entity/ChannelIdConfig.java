/*
 * Looks up the app's channel string resource in a fixed nine-entry table and returns that entry's
 * integer id.
 */
package com.zenvafen.translation.qten.entity;

import com.zenvafen.translation.qten.App;
import com.zenvafen.translation.qten.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE;
    private static final HashMap<String, Integer> values;

    private ChannelIdConfig() {
    }

    /**
     * Returns null when the channel string is not a key of the table.
     */
    public static final Integer getValue() {
        HashMap<String, Integer> channelIds = values;
        String channel = App.getInstance().getString(R.string.channel);
        return channelIds.get(channel);
    }

    static {
        // Runs once, when the class loads, so the table exists before getValue is called.
        ChannelIdConfig instance = new ChannelIdConfig();
        INSTANCE = instance;
        values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));
    }
}
