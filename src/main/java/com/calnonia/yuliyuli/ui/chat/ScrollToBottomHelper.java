package com.calnonia.yuliyuli.ui.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonia.yuliyuli.core.util.log.LogTagChat;

/**
 * Moves a chat list to adapter position 0, either with animation or at once. The flags below hold
 * scroll state for its listener.
 */
public final class ScrollToBottomHelper {
    public boolean isScrolling;
    public final ScrollListener scrollListener;
    public final LinearLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public boolean wasAtTop = false;
    public boolean isAttached = false;
    public boolean pendingBottom = false;
    /** Set when the streamed reply ends while a settle scroll is pending (ChatMessageCollector). */
    public boolean forceScroll = false;
    /** Set by a send (the next list update follows it); cleared once the keyboard has closed after it. */
    public boolean autoScrollSuppressed = false;
    public boolean newMessagesHintVisible = false;
    /** The same two flags as the resend tap sets them (ChatActionHandler2 kind 4). */
    public boolean stickToBottom = false;
    public boolean userScrolledAway = false;

    /** While locked (the user dragged away, or the inspiration panel is open) list updates keep the position. */
    public final void setLocked(boolean locked) {
        this.isScrolling = locked;
    }

    public final boolean isLocked() {
        return this.isScrolling;
    }

    /** How a list update moves the list: not at all, at once, or with a smooth settle. */
    public enum ScrollAction { NONE, INSTANT, SMOOTH }

    /** A drag locks the list; coming to rest at the newest message unlocks it. */
    public static final class ScrollListener extends RecyclerView.OnScrollListener {
        public final ScrollToBottomHelper helper;

        public ScrollListener(ScrollToBottomHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                helper.isScrolling = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && helper.isAtTop()) {
                helper.isScrolling = false;
            }
        }
    }

    public ScrollToBottomHelper(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
        this.recyclerView = recyclerView;
        this.scrollListener = new ScrollListener(this);
    }

    /**
     * An empty or not yet laid out list reports -1 and counts as being at the top, the same as
     * showing item 0.
     */
    public final boolean isAtTop() {
        int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        if (findFirstVisibleItemPosition == -1) {
            return true;
        }
        return findFirstVisibleItemPosition == 0;
    }

    /**
     * Both paths target adapter position 0, the end this helper treats as the bottom.
     */
    public final void scrollToBottom(boolean smooth) {
        LinearLayoutManager layoutManager = this.layoutManager;
        String message = "scrollToBottom smooth=" + smooth + ", itemCount=" + layoutManager.getItemCount();
        LogTagChat.INSTANCE.debug(message, false);
        if (smooth) {
            this.recyclerView.smoothScrollToPosition(0);
        } else {
            // An offset of 0 puts item 0 flush with the start edge, with no animation.
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }
}
