/*
 * Immutable pair of millisecond timeouts, one for the first response and one for each later
 * fragment, compared by value.
 */
package com.obratec.pubsubsdk.stream;


public final class StreamServiceConfig {
    /**
     * 首次响应超时时间（毫秒）
     */
    public final long firstMsgTimeout;
    
    /**
     * 后续分片响应超时时间（毫秒）
     */
    public final long msgTimeout;
    
    public StreamServiceConfig(long firstMsgTimeout, long msgTimeout) {
        this.firstMsgTimeout = firstMsgTimeout;
        this.msgTimeout = msgTimeout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StreamServiceConfig)) return false;
        StreamServiceConfig other = (StreamServiceConfig) o;
        return firstMsgTimeout == other.firstMsgTimeout && msgTimeout == other.msgTimeout;
    }

    @Override
    public final int hashCode() {
        // Seeds with the constant 2, the fixed retry count shown by toString, then mixes both
        // timeouts as (2*31 + hash(firstMsgTimeout))*31 + hash(msgTimeout).
        int result = (Integer.hashCode(2) * 31 + Long.hashCode(firstMsgTimeout)) * 31;
        return Long.hashCode(msgTimeout) + result;
    }

    @Override
    public final String toString() {
        // The retry count printed here is a constant, not a field.
        return "XmIMStreamServiceConfig(retryCount=2, firstMsgTimeout=" + firstMsgTimeout + ", msgTimeout=" + msgTimeout + ")";
    }
}
