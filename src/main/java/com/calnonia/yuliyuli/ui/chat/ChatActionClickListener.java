/*
 * Click handler for a chat bubble whose behaviour is chosen by kind: kinds 0 and 1 both send the
 * bound message to the retry callback, and any other kind sends it to the optional extra callback.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

public final class ChatActionClickListener implements View.OnClickListener {
	public final int kind;
	public final BubbleMessageHolder holder;

	public ChatActionClickListener(BubbleMessageHolder holder, int n) {
		this.kind = n;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				BubbleMessageHolder holder = this.holder;
				ChatMessageUi message = holder.getMessage();
				// A holder with no bound message ignores the click.
				if (message != null) {
					holder.getOnRetryClick().invoke(message);
				}
				return;
			}
			case 1: {
				BubbleMessageHolder holder = this.holder;
				ChatMessageUi message = holder.getMessage();
				if (message != null) {
					holder.getOnRetryClick().invoke(message);
				}
				return;
			}
			default: {
				BubbleMessageHolder holder = this.holder;
				ChatMessageUi message = holder.getMessage();
				if (message != null) {
					kotlin.jvm.functions.Function1 callback2 = holder.getOnExtraClick();
					// The extra callback may be unset, unlike the retry callback, which is invoked
					// without a check.
					if (callback2 != null)
						callback2.invoke(message);
				}
				return;
			}
		}
	}
}
