/*
 * Stateless chat action with a shared INSTANCE; every LoadMoreHistory equals every other, and the
 * constant hashCode keeps hashing consistent with that.
 */
package com.calnonia.yuliyuli.ui.chat;

import com.calnonia.yuliyuli.ui.profile.name.ChatAction;

public final class LoadMoreHistory extends ChatAction {
	public static final LoadMoreHistory INSTANCE = new LoadMoreHistory();

	public LoadMoreHistory() {}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof LoadMoreHistory))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		return -484810241;
	}

	@Override
	public final String toString() {
		return "LoadMoreHistory";
	}
}
