/*
 * Event carrying one feed id for opening that feed's detail; equality, hash and text form all come
 * from feedId alone.
 */
package com.calnonia.yuliyuli.ui.interactive;


public final class NavigateToFeedDetail extends InteractiveEvent {
    public final long feedId;

    public NavigateToFeedDetail(long feedId) {
        this.feedId = feedId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToFeedDetail)) {
            return false;
        }
        NavigateToFeedDetail that = (NavigateToFeedDetail) other;
        return feedId == that.feedId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the id's two 32-bit halves, so (1L << 32) | 1 hashes to 0, the same
        // as 0L.
        return Long.hashCode(feedId);
    }

    @Override
    public final String toString() {
        return ("NavigateToFeedDetail(feedId=" + feedId + ")");
    }
}
