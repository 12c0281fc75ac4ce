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
    public final androidx.recyclerview.widget.a0_2 scrollListener;
    public final LinearLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public boolean wasAtTop = false;
    public boolean isAttached = false;
    public boolean pendingBottom = false;

    public ScrollToBottomHelper(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
        this.recyclerView = recyclerView;
        this.scrollListener = new androidx.recyclerview.widget.a0_2(this, 2);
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
