/*
 * Runnable that chooses its action by kind: 0 scrolls the ChatActivity to the bottom through its
 * scroll controller, and any other kind runs a ScrollToBottomHelper's pending scroll.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.core.util.log.LogTagChat;

public final class ChatTask implements Runnable {
	public final int kind;
	public final Object target;

	public ChatTask(Object obj, int kind) {
		this.kind = kind;
		this.target = obj;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object obj = this.target;
		switch (kind) {
			default: {
				ScrollToBottomHelper helper = (ScrollToBottomHelper) obj;
				// Clears the pending flag before scrolling, then logs the item count and
				// smooth-scrolls to position 0.
				helper.pendingBottom = false;
				String s2 = "ensureBottomVisible executing, itemCount=" + helper.layoutManager.getItemCount();
				LogTagChat.INSTANCE.debug(s2, false);
				helper.recyclerView.smoothScrollToPosition(0);
				return;
			}
			case 0: {
				BaseChatActivity activity = (ChatActivity) obj;
				activity.getScrollController().scrollToBottom(false);
				return;
			}
		}
	}
}
