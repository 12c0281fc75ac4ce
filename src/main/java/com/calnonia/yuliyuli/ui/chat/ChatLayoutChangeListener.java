/*
 * Watches the message list's layout. When its bottom edge moves up while a send is pending, it
 * clears the sending flag and posts a task that lifts the scroll controller's auto-scroll
 * suppression.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final BaseChatActivity activity;
    public final RecyclerView recyclerView;

    public ChatLayoutChangeListener(BaseChatActivity baseChatActivity, RecyclerView recyclerView) {
        this.activity = baseChatActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom going from 1800 to 1200 qualifies; growth or no change leaves the flag alone.
        if (oldBottom > bottom) {
            BaseChatActivity baseChatActivity = this.activity;
            if (baseChatActivity.sending) {
                baseChatActivity.sending = false;
                ChatMainRunnable runnable = new ChatMainRunnable(baseChatActivity, 2);
                this.recyclerView.post(runnable);
            }
            return;
        }
        String url = BaseChatActivity.RELATION_URL;
    }
}
