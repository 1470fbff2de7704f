package com.zenvafen.translation.qten.entity;

import com.zenvafen.translation.qten.App;
import com.zenvafen.translation.qten.R;

import i.m;
import i.r.z;

import java.util.HashMap;

/**
 * Maps the build's channel resource string to a numeric channel id.
 */
public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE;
    private static final HashMap<String, Integer> values;

    private ChannelIdConfig() {
    }

    /**
     * Returns null when the channel string is not one of the keys below, because HashMap.get finds
     * no entry.
     */
    public static final Integer getValue() {
        HashMap<String, Integer> channelIds = values;
        String channel = App.a().getString(R.string.channel);
        return channelIds.get(channel);
    }

    static {
        ChannelIdConfig instance = new ChannelIdConfig();
        INSTANCE = instance;
        // Keys must match the channel resource text exactly, including case and spelling.
        values = z.e(m.a("huawei", 8), m.a("vivo", 9), m.a("xiaomi", 11), m.a("oppo", 12), m.a("tecent", 13), m.a("wandoujia", 14), m.a("three", 15), m.a("baidu", 16), m.a("meizu", 17));
    }
}
