/*
 * Single-method callback through which pub/sub ChannelMessage objects are handed to a listener.
 */
package com.calnonia.yuliyuli.pubsub;

import com.obratec.pubsubsdk.model.ChannelMessage;

/**
 * 监听来自pubsub的 channel 消息
 */
public interface ChannelMessageListener {
    void onMessage(
            ChannelMessage message
    );
}
