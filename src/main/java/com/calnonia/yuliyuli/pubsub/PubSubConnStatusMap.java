/*
 * Lookup table from PubSubConnStatus ordinals to switch branch numbers. Six named constants get 1
 * to 6, and any other constant's slot stays 0. The array is sized to the enum's runtime constant
 * count and filled once during class initialization.
 */
package com.calnonia.yuliyuli.pubsub;

import com.obratec.pubsubsdk.constants.PubSubConnStatus;

/**
 * 连接状态到 switch 分支序号的映射
 */
public abstract class PubSubConnStatusMap {

    public static final int[] $SwitchMap$com$whsh$pubsubsdk$constants$PubSubConnStatus;

    static {
        int[] mapping = new int[PubSubConnStatus.values().length];
        // Each assignment has its own catch, so a constant absent from the runtime enum leaves its
        // slot 0 instead of failing class initialization.
        try {
            mapping[PubSubConnStatus.NO_NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[PubSubConnStatus.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[PubSubConnStatus.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[PubSubConnStatus.TOKEN_INCORRECT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[PubSubConnStatus.KICK_OUT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[PubSubConnStatus.CONN_USER_BLOCKED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$whsh$pubsubsdk$constants$PubSubConnStatus = mapping;
    }
}
