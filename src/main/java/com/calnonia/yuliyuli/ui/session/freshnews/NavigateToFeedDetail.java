/*
 * Fresh-news event that carries a feed id and is compared by that id alone.
 */
package com.calnonia.yuliyuli.ui.session.freshnews;


public final class NavigateToFeedDetail extends FreshNewsEvent {
    public final long feedId;

    public NavigateToFeedDetail(long j) {
        this.feedId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToFeedDetail)) {
            return false;
        }
        NavigateToFeedDetail navigateToFeedDetail = (NavigateToFeedDetail) obj;
        return this.feedId == navigateToFeedDetail.feedId;
    }

    /**
     * Long.hashCode is computed from feedId alone, so two events with feedId 7 always hash alike,
     * as equals requires; toString gives NavigateToFeedDetail(feedId=7).
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.feedId);
    }

    @Override
    public final String toString() {
        return ("NavigateToFeedDetail(feedId=" + this.feedId + ")");
    }
}
