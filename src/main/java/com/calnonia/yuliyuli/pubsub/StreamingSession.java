package com.calnonia.yuliyuli.pubsub;

public final class StreamingSession {

    public final long idleTimeoutMs;

    public String text;

    public final kotlinx.coroutines.channels.f_2 messageChannel;

    public boolean completed;

    /**
     * text starts empty rather than null, and completed starts false.
     */
    public StreamingSession(long idleTimeoutMs) {
        this.idleTimeoutMs = idleTimeoutMs;
        this.text = "";

        // 容量为 Integer.MAX_VALUE 的无界 Channel
        messageChannel = kotlinx.coroutines.channels.o.a(Integer.MAX_VALUE, 6, null);
    }

}
