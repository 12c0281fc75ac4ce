/*
 * Click handler for a message row: kind 0 resends the bound id at most once per 500 ms, and any
 * other kind passes the bound message to the avatar callback.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

public final class ThrottledClickListener implements View.OnClickListener {
	public final int kind;
	public final ChatMessageViewHolder holder;

	public ThrottledClickListener(ChatMessageViewHolder holder, int n) {
		this.kind = n;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			default: {
				ChatMessageViewHolder holder = this.holder;
				ChatMessageUi message = holder.boundMessage;
				if (message != null) {
					kotlin.jvm.functions.Function1 callback2 = holder.onAvatarClick;
					if (callback2 != null)
						callback2.invoke(message);
				}
				return;
			}
			case 0: {
				long currentTimeMillis = System.currentTimeMillis();
				ChatMessageViewHolder holder = this.holder;
				// Ignore clicks that come within 500 ms of the previous one
				if (currentTimeMillis - holder.boundTimestamp > 500L) {
					holder.boundTimestamp = currentTimeMillis;
					holder.onResendClick.invoke(holder.boundId);
					return;
				}
				return;
			}
		}
	}
}
