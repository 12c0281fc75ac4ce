package com.calnonia.yuliyuli.pubsub;

public final class StreamingSession {

    public final long id;

    public String content;

    public final kotlinx.coroutines.channels.Channel<ContentUpdateEvent> channel;

    public boolean finished;

    /** Index of the last chunk applied; -1 before the first. */
    public int lastIndex = -1;

    /**
     * content starts empty rather than null, and finished starts false.
     */
    public StreamingSession(long id) {
        this.id = id;
        this.content = "";

        // 容量为 Integer.MAX_VALUE 的无界 Channel
        channel = kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    }

}
