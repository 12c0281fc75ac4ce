package com.calnonia.yuliyuli.pubsub;

public final class StreamingSession {

    public final long idleTimeoutMs;

    public String text;

    public final kotlinx.coroutines.channels.Channel messageChannel;

    public boolean completed;

    /**
     * text starts empty rather than null, and completed starts false.
     */
    public StreamingSession(long idleTimeoutMs) {
        this.idleTimeoutMs = idleTimeoutMs;
        this.text = "";

        // 容量为 Integer.MAX_VALUE 的无界 Channel
        messageChannel = kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    }

}
