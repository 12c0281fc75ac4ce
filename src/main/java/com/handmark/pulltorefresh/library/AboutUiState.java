/*
 * Maps over-scroll callbacks of a refreshable view onto its header. A scroll that is not driven by
 * touch and would land before the start reveals the header by a scaled distance. Landing near
 * either end ends the over-scroll, and any touch-driven call ends it at once. Both overloads go
 * through the same checks, so nothing happens while refreshing or when the mode is DISABLED.
 */
package com.handmark.pulltorefresh.library;

/**
 * Over-scroll of a refreshable view: when a fling (not a drag) carries the view past its start,
 * the header shows by the over-scrolled distance times scaleFactor; it hides again once the view
 * is back within fuzzyThreshold of an edge or a drag starts.
 */
public final class AboutUiState {
    private AboutUiState() {
    }

    public static void overScrollBy(PullToRefreshBase view, int deltaX, int scrollX, int deltaY, int scrollY, int scrollRange, boolean isTouchEvent) {
        overScrollBy(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, 1.0f, isTouchEvent);
    }

    public static void overScrollBy(PullToRefreshBase view, int deltaX, int scrollX, int deltaY, int scrollY, int scrollRange,
                                    int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
        if (view.isRefreshing() || !view.getMode().permitsPullToRefresh()) {
            return;
        }
        boolean horizontal = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL;
        int deltaValue = horizontal ? deltaX : deltaY;
        int scrollValue = horizontal ? scrollX : scrollY;
        if (!isTouchEvent && deltaValue != 0) {
            // Where the fling would land. For example, scrollY 0 and deltaY -30 give -30, so with
            // threshold 0 and scale 1.5 the header is revealed by 45 pixels.
            int newScrollValue = deltaValue + scrollValue;
            if (newScrollValue < -fuzzyThreshold) {
                view.overScrollHeader(Math.round(-scaleFactor * newScrollValue));
            } else if (Math.abs(newScrollValue) <= fuzzyThreshold || Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {
                view.endOverScroll();
            }
        } else if (isTouchEvent) {
            view.endOverScroll();
        }
    }
}
