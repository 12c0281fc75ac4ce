/*
 * Click handler for one chip string: kind 0 passes it to the item callback, 1 to the edit
 * callback, and any other kind to the send callback.
 */
package com.calnonia.yuliyuli.ui.chat;

import android.view.View;

public final class ChipClickListener implements View.OnClickListener {
	public final int kind;
	public final InspirationAdapter callbacks;
	public final String value;

	public ChipClickListener(InspirationAdapter callbacks, String value, int n) {
		this.kind = n;
		this.callbacks = callbacks;
		this.value = value;
	}

	@Override
	public final void onClick(View view) {
		// The value is fixed at construction, so each chip needs its own listener.
		String value = this.value;
		switch (kind) {
			case 0: {
				callbacks.getOnItemClick().invoke(value);
				return;
			}
			case 1: {
				callbacks.getOnEditClick().invoke(value);
				return;
			}
			default: {
				callbacks.getOnSendClick().invoke(value);
				return;
			}
		}
	}
}
